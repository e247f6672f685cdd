/*
 * Holds one focus-group record as an int id plus Strings. The Strings are eight participant
 * counts, the location from district to village, the group, area, participant details, attendance,
 * a photo reference and a sync status. Because every value except id is a String, counts arrive
 * and leave as text, and nothing here converts or checks them. The two full constructors differ
 * only in the leading id.
 */
package com.ralreria.lobsurveyapplication.model;

public class FGDModel {
    /**
     * Stays 0 when the no-argument or id-less constructor is used, until setId assigns it.
     */
    int id;
    /**
     * All eighteen are Strings, declared in this order. A count such as "12" and a blank "" are
     * stored alike, so a caller summing them must parse each one, and Integer.parseInt("") throws
     * NumberFormatException.
     */
    String total_number_of_representative,number_of_persons_know_sbm,number_of_persons_know_safe_drinking_water,number_of_person_know_open_defecation,number_of_active_respondents,number_of_person_already_participated,number_of_person_willing_to_adopt_technology,number_of_person_willing_to_contribute,district,block,gp,village,group,area_of_fdg,participant_detail,no_people_attended,fdg_photo,sync_status;

    /**
     * Leaves every String null and id 0, so the record is filled through the setters.
     */
    public FGDModel() {
    }

    /**
     * Takes the eighteen String values in field order with no id, so the record's id is 0. Since
     * every parameter is a String, swapped arguments still compile and land in the wrong fields.
     */
    public FGDModel(String total_number_of_representative, String number_of_persons_know_sbm, String number_of_persons_know_safe_drinking_water, String number_of_person_know_open_defecation,String number_of_active_respondents,
                    String number_of_person_already_participated, String number_of_person_willing_to_adopt_technology, String number_of_person_willing_to_contribute, String district, String block, String gp, String village, String group,String area_of_fdg, String participant_detail, String no_people_attended, String fdg_photo, String sync_status) {
        this.total_number_of_representative = total_number_of_representative;
        this.number_of_persons_know_sbm = number_of_persons_know_sbm;
        this.number_of_persons_know_safe_drinking_water = number_of_persons_know_safe_drinking_water;
        this.number_of_person_know_open_defecation = number_of_person_know_open_defecation;
        this.number_of_active_respondents = number_of_active_respondents;
        this.number_of_person_already_participated = number_of_person_already_participated;
        this.number_of_person_willing_to_adopt_technology = number_of_person_willing_to_adopt_technology;
        this.number_of_person_willing_to_contribute = number_of_person_willing_to_contribute;
        this.district = district;
        this.block = block;
        this.gp = gp;
        this.village = village;
        this.group = group;
        this.area_of_fdg = area_of_fdg;
        this.participant_detail = participant_detail;
        this.no_people_attended = no_people_attended;
        this.fdg_photo = fdg_photo;
        this.sync_status = sync_status;
    }

    /**
     * Takes the same eighteen values as the id-less constructor, preceded by the id, for a record
     * whose id is already known.
     */
    public FGDModel(int id,String total_number_of_representative, String number_of_persons_know_sbm, String number_of_persons_know_safe_drinking_water, String number_of_person_know_open_defecation,String number_of_active_respondents,
                    String number_of_person_already_participated, String number_of_person_willing_to_adopt_technology, String number_of_person_willing_to_contribute, String district, String block, String gp, String village, String group,String area_of_fdg, String participant_detail, String no_people_attended, String fdg_photo, String sync_status) {
        this.id = id;
        this.total_number_of_representative = total_number_of_representative;
        this.number_of_persons_know_sbm = number_of_persons_know_sbm;
        this.number_of_persons_know_safe_drinking_water = number_of_persons_know_safe_drinking_water;
        this.number_of_person_know_open_defecation = number_of_person_know_open_defecation;
        this.number_of_active_respondents = number_of_active_respondents;
        this.number_of_person_already_participated = number_of_person_already_participated;
        this.number_of_person_willing_to_adopt_technology = number_of_person_willing_to_adopt_technology;
        this.number_of_person_willing_to_contribute = number_of_person_willing_to_contribute;
        this.district = district;
        this.block = block;
        this.gp = gp;
        this.village = village;
        this.group = group;
        this.area_of_fdg = area_of_fdg;
        this.participant_detail = participant_detail;
        this.no_people_attended = no_people_attended;
        this.fdg_photo = fdg_photo;
        this.sync_status = sync_status;
    }

    /**
     * Returns the status exactly as stored; no allowed values are defined here.
     */
    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public int getId() {
        return id;
    }

    /**
     * Overwrites any id set by a constructor; nothing checks that it is positive or unique.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored text, which is null after the no-argument constructor until set.
     */
    public String getTotal_number_of_representative() {
        return total_number_of_representative;
    }

    public void setTotal_number_of_representative(String total_number_of_representative) {
        this.total_number_of_representative = total_number_of_representative;
    }

    public String getNumber_of_persons_know_sbm() {
        return number_of_persons_know_sbm;
    }

    public void setNumber_of_persons_know_sbm(String number_of_persons_know_sbm) {
        this.number_of_persons_know_sbm = number_of_persons_know_sbm;
    }

    public String getNumber_of_persons_know_safe_drinking_water() {
        return number_of_persons_know_safe_drinking_water;
    }

    public void setNumber_of_persons_know_safe_drinking_water(String number_of_persons_know_safe_drinking_water) {
        this.number_of_persons_know_safe_drinking_water = number_of_persons_know_safe_drinking_water;
    }

    public String getNumber_of_person_know_open_defecation() {
        return number_of_person_know_open_defecation;
    }

    public void setNumber_of_person_know_open_defecation(String number_of_person_know_open_defecation) {
        this.number_of_person_know_open_defecation = number_of_person_know_open_defecation;
    }

    /**
     * Like the other counts, it is returned as text, with no check that it is numeric or no larger
     * than the representative total.
     */
    public String getNumber_of_active_respondents() {
        return number_of_active_respondents;
    }

    public void setNumber_of_active_respondents(String number_of_active_respondents) {
        this.number_of_active_respondents = number_of_active_respondents;
    }

    public String getNumber_of_person_already_participated() {
        return number_of_person_already_participated;
    }

    public void setNumber_of_person_already_participated(String number_of_person_already_participated) {
        this.number_of_person_already_participated = number_of_person_already_participated;
    }

    public String getNumber_of_person_willing_to_adopt_technology() {
        return number_of_person_willing_to_adopt_technology;
    }

    public void setNumber_of_person_willing_to_adopt_technology(String number_of_person_willing_to_adopt_technology) {
        this.number_of_person_willing_to_adopt_technology = number_of_person_willing_to_adopt_technology;
    }

    public String getNumber_of_person_willing_to_contribute() {
        return number_of_person_willing_to_contribute;
    }

    public void setNumber_of_person_willing_to_contribute(String number_of_person_willing_to_contribute) {
        this.number_of_person_willing_to_contribute = number_of_person_willing_to_contribute;
    }

    /**
     * district, block, gp and village are independent Strings; nothing here ties them to one
     * another or to the districts stored elsewhere.
     */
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

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getArea_of_fdg() {
        return area_of_fdg;
    }

    public void setArea_of_fdg(String area_of_fdg) {
        this.area_of_fdg = area_of_fdg;
    }

    /**
     * Free-text details held as one String; any structure inside it is left to the caller.
     */
    public String getParticipant_detail() {
        return participant_detail;
    }

    public void setParticipant_detail(String participant_detail) {
        this.participant_detail = participant_detail;
    }

    /**
     * Returns attendance as text, so a caller comparing it with the counts above must parse both
     * sides first.
     */
    public String getNo_people_attended() {
        return no_people_attended;
    }

    public void setNo_people_attended(String no_people_attended) {
        this.no_people_attended = no_people_attended;
    }

    /**
     * Returns the photo reference as stored; nothing here opens, checks or resolves it.
     */
    public String getFdg_photo() {
        return fdg_photo;
    }

    /**
     * Like every other setter, it replaces the value without validation, so null or an empty
     * String is accepted.
     */
    public void setFdg_photo(String fdg_photo) {
        this.fdg_photo = fdg_photo;
    }
}
