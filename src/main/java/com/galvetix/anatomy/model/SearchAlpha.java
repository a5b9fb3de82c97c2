/*
 * Mutable pair with no checks: TabTopicsFragment fills the word and definition from a CSV row's
 * first two columns, and ExpandableListAdapterTemp reads them back.
 */
package com.galvetix.anatomy.model;

/**
 * A glossary term and its definition.
 */
public class SearchAlpha {

    private String word;
    private String definition;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
