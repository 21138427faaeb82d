/*
 * A serializable holder whose three public fields stay null until set. The getters return them
 * unchanged, so a caller checking card, qa and text in turn decides the row type.
 */
package app.notifications;

import java.io.Serializable;

/**
 * One row of a lead page (grab-lead screen): a card, a question and answer, or a plain text; the
 * first one present decides the row.
 */
public class ListItem implements Serializable {
    public CardItem card;
    public QaItem qa;
    public String text;

    public CardItem getCard() { return card; }
    public QaItem getQa() { return qa; }
    public String getText() { return text; }
}
