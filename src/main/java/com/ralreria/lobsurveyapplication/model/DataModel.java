/*
 * A plain holder for one location row, filled through setters when the data is loaded and when
 * DatabaseHandler reads names back.
 */
package com.ralreria.lobsurveyapplication.model;

/**
 * Holds one line of the bundled location data: sr_no,district,block,gp,village[,name[,father_name]].
 * Values the line does not carry stay null.
 */
public class DataModel {
    /**
     * Stays 0 when never set.
     */
    int sr_no;
    /**
     * Each field stays null until set; DatabaseHandler stores the nulls as they are, and its
     * lookups skip rows where the looked-up column is null.
     */
    String district, block, gp, village, name, father_name;

    public int getSr_no() {
        return sr_no;
    }

    public void setSr_no(int sr_no) {
        this.sr_no = sr_no;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getGp() {
        return gp;
    }

    public void setGp(String gp) {
        this.gp = gp;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }
}
