/*
 * Serializable record of a question, its answer and a status number, kept in public fields that
 * the getters only read.
 */
package app.notifications;

import java.io.Serializable;

/**
 * A question and its answer on a lead page; status 1 marks it answered.
 */
public class QaItem implements Serializable {
    public String q;
    public String a;
    public Long status;

    public String getQ() { return q; }
    public String getA() { return a; }
    public Long getStatus() { return status; }
}
