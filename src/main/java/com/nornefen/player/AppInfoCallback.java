package com.nornefen.player;

import com.nornefen.player.parent.parentmodel.AppInfoModel;

import com.google.gson.reflect.TypeToken;

// Captures the AppInfoModel type for JSON parsing.
class AppInfoCallback extends TypeToken<AppInfoModel> {

    public AppInfoCallback() {
    }
}
