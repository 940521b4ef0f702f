package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;

/**
 * Gson model of the subtitle service's login response; the token goes with every download request.
 */
public class SubTitleUserModel implements Serializable {

    private String token;

    /**
     * Null when the reply had no token field.
     */
    public String getToken() {
        return token;
    }
}
