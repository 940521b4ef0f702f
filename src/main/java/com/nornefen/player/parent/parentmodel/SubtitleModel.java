/*
 * Gson fills these nested types in the order data, attributes, files, file_id, and any field
 * without a SerializedName is read from the JSON key of the same name.
 */
package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the subtitle search response: one DataModel per subtitle found, each with the
 * files that can be downloaded by file_id.
 */
public class SubtitleModel implements Serializable {

    /**
     * Stays null when the reply has no data key, so callers check it before looping.
     */
    private List<DataModel> data;

    public List<DataModel> getData() {
        return data;
    }

    public static class DataModel implements Serializable {

        /**
         * The JSON key is "attributes"; the field name differs from it.
         */
        @SerializedName("attributes")
        private AttributesModel attributesModel;

        public AttributesModel getAttributesModel() {
            return attributesModel;
        }
    }

    public static class AttributesModel implements Serializable {

        private String release;

        @SerializedName("files")
        private List<FileModel> fileModels;

        public List<FileModel> getFileModels() {
            return fileModels;
        }

        public String getRelease() {
            return release;
        }
    }

    public static class FileModel implements Serializable {

        /**
         * Stays 0 when an entry has no file_id, because an int field cannot be null.
         */
        private int file_id;

        public int getFile_id() {
            return file_id;
        }
    }
}
