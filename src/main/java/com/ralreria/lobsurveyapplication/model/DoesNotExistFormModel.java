/*
 * Holds one record of a does-not-exist form as an int id plus Strings. The Strings are the
 * location fields from district down to habitation, a GPS value, the head-of-family and father
 * names, a declaration photo reference and a sync status. It carries no logic or validation.
 */
package com.ralreria.lobsurveyapplication.model;

public class DoesNotExistFormModel {
    /**
     * Stays 0 when either the no-argument or the id-less constructor is used, until setId assigns
     * it.
     */
    int id;
    String district;
    String block;
    String gram_panchayat;
    String village;
    String habitation;
    /**
     * Held as a String; nothing here parses or checks its format, and the same holds for
     * declaration_photo and sync_status.
     */
    String gps;
    String hof_name;
    String father_name;
    String declaration_photo;
    String sync_status;

    /**
     * Leaves every String null and id 0, so the record is built through the setters.
     */
    public DoesNotExistFormModel() {
    }

    /**
     * Every parameter after id is a String, so the compiler cannot catch two swapped arguments;
     * callers must follow this exact order.
     */
    public DoesNotExistFormModel(int id, String district, String block, String gram_panchayat, String village, String habitation, String gps, String hof_name, String father_name, String declaration_photo, String sync_status) {
        this.id = id;
        this.district = district;
        this.block = block;
        this.gram_panchayat = gram_panchayat;
        this.village = village;
        this.habitation = habitation;
        this.gps = gps;
        this.hof_name = hof_name;
        this.father_name = father_name;
        this.declaration_photo = declaration_photo;
        this.sync_status = sync_status;
    }

    /**
     * Takes the same order as the full constructor without id, so the new record's id is 0.
     */
    public DoesNotExistFormModel(String district, String block, String gram_panchayat, String village, String habitation, String gps, String hof_name, String father_name, String declaration_photo, String sync_status) {
        this.district = district;
        this.block = block;
        this.gram_panchayat = gram_panchayat;
        this.village = village;
        this.habitation = habitation;
        this.gps = gps;
        this.hof_name = hof_name;
        this.father_name = father_name;
        this.declaration_photo = declaration_photo;
        this.sync_status = sync_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getGram_panchayat() {
        return gram_panchayat;
    }

    public void setGram_panchayat(String gram_panchayat) {
        this.gram_panchayat = gram_panchayat;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getHabitation() {
        return habitation;
    }

    public void setHabitation(String habitation) {
        this.habitation = habitation;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getHof_name() {
        return hof_name;
    }

    public void setHof_name(String hof_name) {
        this.hof_name = hof_name;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getDeclaration_photo() {
        return declaration_photo;
    }

    public void setDeclaration_photo(String declaration_photo) {
        this.declaration_photo = declaration_photo;
    }

    /**
     * Returns the sync status exactly as stored; no allowed values are defined or checked here.
     */
    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }
}
