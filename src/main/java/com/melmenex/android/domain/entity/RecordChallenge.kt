package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * Challenge variant of [RecordContainer].
 */
@JsonClass(generateAdapter = true)
public open class RecordChallenge(
    public val project_id: Int = 0,
    public val contributions_count: Int = 0,
    public val starter_pack_count: Int = 0,
    public val closed_to_go: String = "",
    public val closing_at: String = "",
    public val video: HrVideo = HrVideo(),
    public val project: Project = Project(),
    public val warmup_completed: Boolean = false,
    public val warmup_contribution_id: Int = 0,
) : RecordContainer()
