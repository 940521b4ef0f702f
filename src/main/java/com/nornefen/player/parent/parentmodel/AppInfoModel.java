package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The panel's reply about this device: its key, its parental PIN, its playlists, the languages on
 * offer, and the trial state with its expiry date.
 */
public class AppInfoModel implements Serializable {

    /**
     * No SerializedName here, so any JSON mapping relies on these field names; renaming one loses
     * its value.
     */
    private String key;
    private String pin_code;
    private String expiredDate;
    private int is_trial;
    private List<LanguageModel> languageModels;
    /**
     * The device's playlists; setResult replaces the whole list.
     */
    private List<UrlModel> result;

    public String getKey() {
        return key;
    }

    public void setPin_code(String pin_code) {
        this.pin_code = pin_code;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getIs_trial() {
        return is_trial;
    }

    public List<LanguageModel> getLanguageModels() {
        return languageModels;
    }

    public List<UrlModel> getResult() {
        return result;
    }

    public void setResult(List<UrlModel> result) {
        this.result = result;
    }

    /**
     * One playlist registered for the device; is_protected is the string "1" when it is locked.
     */
    public static class UrlModel implements Serializable {

        private String id;
        private String name;
        private String url;
        /**
         * Kept as a string; compare with "1" to test for a lock.
         */
        private String is_protected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Null counts as "0", so callers can compare the result without a null check.
         */
        public String getIs_protected() {
            // A playlist added on this device, before the panel listed it, is not locked.
            return is_protected == null ? "0" : is_protected;
        }
    }
}
