/*
 * Plain holder for a country's code, numeric ID and name, with getters and setters that perform no
 * checks.
 */
package com.bh.model;

public class CountryData {
    private String Code;
    private int ID;
    private String Name;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
