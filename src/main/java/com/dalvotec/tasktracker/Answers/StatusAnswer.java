/*
 * Gson fills the private status field by name from the server's JSON body.
 */
package com.dalvotec.tasktracker.Answers;

/** The task server's answer to an account or task call: "ok", or a word that tells what failed. */
public class StatusAnswer {
    /**
     * Compared with "ok" by callers; a reply without the field leaves it null.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
