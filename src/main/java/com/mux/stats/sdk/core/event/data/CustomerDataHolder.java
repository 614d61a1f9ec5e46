/*
 * Carries session metadata, customer player data and customer video data as public fields of a
 * BaseEvent subclass; nothing here reads or sets them.
 */
package com.mux.stats.sdk.core.event.data;

import com.mux.stats.sdk.core.event.BaseEvent;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.SessionData;

public class CustomerDataHolder extends BaseEvent {
	public CustomerDataHolder() {
		super(0);
	}	
	public SessionData metadata;
	public CustomerPlayerData playerData;
	public CustomerVideoData videoData;
}
