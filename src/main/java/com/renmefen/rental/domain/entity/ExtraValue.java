package com.renmefen.rental.domain.entity;

import java.io.Serializable;

/**
 * One FAQ entry in one language, the value of an Extra: the question (the localized label) and
 * its answer (the localized value). Serializable because the Extra holding it travels in an
 * Intent.
 */
public class ExtraValue implements Serializable {

    private final String question;
    private final String answer;

    /**
     * The label becomes the question and the value the answer, so swapping the arguments swaps
     * what the list and the detail screen show.
     */
    public ExtraValue(final String label, final String value) {
        this.question = label;
        this.answer = value;
    }

    /**
     * The question, as listed.
     */
    public String getText() {
        return this.question;
    }

    /**
     * The question, as the heading of its detail screen.
     */
    public String getTitle() {
        return this.question;
    }

    /**
     * The body shown under the heading: the answer to the question.
     */
    public String getQuestion() {
        return this.answer;
    }
}
