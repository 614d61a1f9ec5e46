/*
 * Loads one page of showcase records for a collection and returns it unchanged. When the viewer
 * owns the profile, it also merges the ids on that page into the "favorite_records" string set in
 * the default shared preferences.
 */
package com.melmenex.android.melmenex.profile

import android.content.Context
import android.preference.PreferenceManager

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.paging.RecordDataSource
import com.melmenex.android.domain.usecase.getShowcaseRecords

class ProfileShowcaseDataSource(private val context: Context,
                                private val recordInteractor: RecordInteractor,
                                private val collectionId: Int,
                                private val isOwner: Boolean)
    : RecordDataSource()
{
    /**
     * nextKey is the paging key and is passed straight to the interactor. A null key asks for the
     * first page.
     */
    override suspend fun getResult(nextKey: Int?): List<Record> {

        val records: List<Record> = recordInteractor.getShowcaseRecords(collectionId, nextKey)

        if (isOwner) {

            // If no set is stored yet, the merge starts from an empty set.
            val preferenceSet = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("favorite_records", null) ?: emptySet()

            val newPreferenceList = preferenceSet.map {
                it.toInt()
            }.toMutableList()

            // Ids are only ever added here, never removed. For example, stored {"3","5"} and a
            // page with ids 5 and 7 gives {"3","5","7"}.
            for (record in records) {
                if (!newPreferenceList.contains(record.id)) {
                    newPreferenceList.add(record.id)
                }
            }

            val newPreferenceSet = newPreferenceList.map {
                it.toString()
            }.toSet()

            // A new set is written rather than the one read back. apply() saves asynchronously, so
            // a read made right after may not see the change.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("favorite_records", newPreferenceSet).apply()
        }

        return records

    }//getResult
}
