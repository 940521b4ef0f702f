package com.nornefen.player.xc.model;

import java.io.Serializable;

/**
 * The user_info of an Xtream Codes login reply: the account name, its connections and the expiry
 * date as a Unix time in seconds.
 */
public class LoginModel implements Serializable {

    private String username;
    /**
     * Counts arrive as strings; parse them before comparing.
     */
    private String active_cons;
    private String max_connections;
    /**
     * Seconds as text. Parse it to a long and multiply by 1000 for a Java millisecond time.
     */
    private String exp_date;

    public String getUsername() {
        return username;
    }

    public String getActive_cons() {
        return active_cons;
    }

    public String getMax_connections() {
        return max_connections;
    }

    public String getExp_date() {
        return exp_date;
    }
}
