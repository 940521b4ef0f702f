package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;

/**
 * A language the panel offers, with the app's words in it.
 */
public class LanguageModel implements Serializable {

    private String code;
    private String name;
    private WordModels words;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * All the app's text for this language comes as one WordModels object.
     */
    public WordModels getWords() {
        return words;
    }
}
