package com.drarorix.feedback.model;

/**
 * One problem type of the problem feedback list: its id (0 is the local "other") and name.
 */
public class ProblemType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
