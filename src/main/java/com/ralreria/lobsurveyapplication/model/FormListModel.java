/*
 * Holds one household survey record as a flat set of String fields plus an int id and a sync_state
 * marker. The String fields cover location and head-of-family details, assets and banking, toilet
 * availability, and toilet evaluation answers. An instance is built either empty through the
 * no-args constructor and filled by setters, or in one step by one of two positional constructors
 * that differ only in whether id is supplied. Every accessor reads or writes its field directly,
 * with no validation, trimming, parsing or copying, so whatever a caller passes, including null or
 * an empty string, is what later callers get back. No method depends on another having been called
 * first.
 */
package com.ralreria.lobsurveyapplication.model;

/**
 * The fields have no access modifier, so any class in the same package can read or assign them
 * directly without the setters. Because the setters add no logic, both routes give the same result
 * today, but a check placed in a setter would not apply to those direct writes.
 */
public class FormListModel {


    /**
     * This is a primitive int, so it is 0, never null, whenever the object comes from the no-args
     * constructor or from the constructor without an id, until setId assigns it. A 0 here
     * therefore cannot by itself tell an unassigned id from one explicitly set to 0.
     */
    int id;

    /*user_info*/
    String sr_no,district,block,
            gram_panchayat,village,habitation,
            gps,hof_name,father_name,
            sex,hof_photo,contact_no,
            male_members,female_members,category,
            category_evidence,social_category,family_income,
            livelihood,have_adhar,adhar_photo,
            other_id_name,other_id_photo;


    /*employability*/
    String house,status_of_house,agri_land,
            agri_land_area,motor_vehicle,motor_vehicle_type,
            have_bank_account,account_holder_name,account_no,
            ifsc,bank_passbook_photo;


    /*toilet_availibilty */
    String sanitary_toilet_exist,toilet_constructed_in,toilet_constructed_by_family,
            name_of_program_known,name_of_program,is_toilet_functional,
            toilet_in_use,why_toilet_not_used,
            where_do_they_defecate;


    /*toilet_evaluation*/
    String household_have_adequate_space,do_you_agree_to_joint_toilet,
            all_family_member_know_sbm,all_family_member_know_safe_drinking_water,all_family_member_know_ill_effect_open_defecation,
            all_family_member_wash_hands,all_family_member_participated_program,
            household_clean,family_wiling_to_adopt;


    /**
     * Stored as free text like the survey answers. Nothing in this class restricts its values or
     * changes it on its own, so it only moves when a constructor or setSync_state assigns it.
     */
    String sync_state;



    /**
     * Leaves every String field null and id at 0, so the record only holds answers once the
     * setters for the needed fields have run.
     */
    public FormListModel() {
        /*no-args constructor*/
    }


    /*parameterized constructor*/
    public FormListModel(int id, String sr_no, String district, String block, String gram_panchayat, String village, String habitation, String gps, String hof_name, String father_name, String sex, String hof_photo, String contact_no, String male_members, String female_members, String category, String category_evidence, String social_category, String family_income, String livelihood, String have_adhar, String adhar_photo, String other_id_name, String other_id_photo, String house, String status_of_house, String agri_land, String agri_land_area, String motor_vehicle, String motor_vehicle_type, String have_bank_account, String account_holder_name, String account_no, String ifsc, String bank_passbook_photo, String sanitary_toilet_exist, String toilet_constructed_in, String toilet_constructed_by_family, String name_of_program_known, String name_of_program, String is_toilet_functional, String toilet_in_use, String why_toilet_not_used, String where_do_they_defecate, String household_have_adequate_space, String do_you_agree_to_joint_toilet, String all_family_member_know_sbm, String all_family_member_know_safe_drinking_water, String all_family_member_know_ill_effect_open_defecation, String all_family_member_wash_hands, String all_family_member_participated_program, String household_clean, String family_wiling_to_adopt, String sync_state) {
        // Arguments are purely positional, and 53 of the 54 are Strings. Passing two answers in
        // swapped order, for example village and habitation, still compiles and silently stores
        // each in the other's field. The parameter order follows the field declaration order,
        // which is the reference to check a call against.
        this.id = id;
        this.sr_no = sr_no;
        this.district = district;
        this.block = block;
        this.gram_panchayat = gram_panchayat;
        this.village = village;
        this.habitation = habitation;
        this.gps = gps;
        this.hof_name = hof_name;
        this.father_name = father_name;
        this.sex = sex;
        this.hof_photo = hof_photo;
        this.contact_no = contact_no;
        this.male_members = male_members;
        this.female_members = female_members;
        this.category = category;
        this.category_evidence = category_evidence;
        this.social_category = social_category;
        this.family_income = family_income;
        this.livelihood = livelihood;
        this.have_adhar = have_adhar;
        this.adhar_photo = adhar_photo;
        this.other_id_name = other_id_name;
        this.other_id_photo = other_id_photo;
        this.house = house;
        this.status_of_house = status_of_house;
        this.agri_land = agri_land;
        this.agri_land_area = agri_land_area;
        this.motor_vehicle = motor_vehicle;
        this.motor_vehicle_type = motor_vehicle_type;
        this.have_bank_account = have_bank_account;
        this.account_holder_name = account_holder_name;
        this.account_no = account_no;
        this.ifsc = ifsc;
        this.bank_passbook_photo = bank_passbook_photo;
        this.sanitary_toilet_exist = sanitary_toilet_exist;
        this.toilet_constructed_in = toilet_constructed_in;
        this.toilet_constructed_by_family = toilet_constructed_by_family;
        this.name_of_program_known = name_of_program_known;
        this.name_of_program = name_of_program;
        this.is_toilet_functional = is_toilet_functional;
        this.toilet_in_use = toilet_in_use;
        this.why_toilet_not_used = why_toilet_not_used;
        this.where_do_they_defecate = where_do_they_defecate;
        this.household_have_adequate_space = household_have_adequate_space;
        this.do_you_agree_to_joint_toilet = do_you_agree_to_joint_toilet;
        this.all_family_member_know_sbm = all_family_member_know_sbm;
        this.all_family_member_know_safe_drinking_water = all_family_member_know_safe_drinking_water;
        this.all_family_member_know_ill_effect_open_defecation = all_family_member_know_ill_effect_open_defecation;
        this.all_family_member_wash_hands = all_family_member_wash_hands;
        this.all_family_member_participated_program = all_family_member_participated_program;
        this.household_clean = household_clean;
        this.family_wiling_to_adopt = family_wiling_to_adopt;
        this.sync_state = sync_state;
    }

    /*parameterized constructor*/
    public FormListModel(String sr_no, String district, String block, String gram_panchayat, String village, String habitation, String gps, String hof_name, String father_name, String sex, String hof_photo, String contact_no, String male_members, String female_members, String category, String category_evidence, String social_category, String family_income, String livelihood, String have_adhar, String adhar_photo, String other_id_name, String other_id_photo, String house, String status_of_house, String agri_land, String agri_land_area, String motor_vehicle, String motor_vehicle_type, String have_bank_account, String account_holder_name, String account_no, String ifsc, String bank_passbook_photo, String sanitary_toilet_exist, String toilet_constructed_in, String toilet_constructed_by_family, String name_of_program_known, String name_of_program, String is_toilet_functional, String toilet_in_use, String why_toilet_not_used, String where_do_they_defecate, String household_have_adequate_space, String do_you_agree_to_joint_toilet, String all_family_member_know_sbm, String all_family_member_know_safe_drinking_water, String all_family_member_know_ill_effect_open_defecation, String all_family_member_wash_hands, String all_family_member_participated_program, String household_clean, String family_wiling_to_adopt, String sync_state) {
        // Matches the constructor above except that it takes no id, so id stays 0 until setId
        // runs. Because every parameter here is a String, a call to the other constructor that
        // loses its leading int argument compiles against this overload instead of failing.
        this.sr_no = sr_no;
        this.district = district;
        this.block = block;
        this.gram_panchayat = gram_panchayat;
        this.village = village;
        this.habitation = habitation;
        this.gps = gps;
        this.hof_name = hof_name;
        this.father_name = father_name;
        this.sex = sex;
        this.hof_photo = hof_photo;
        this.contact_no = contact_no;
        this.male_members = male_members;
        this.female_members = female_members;
        this.category = category;
        this.category_evidence = category_evidence;
        this.social_category = social_category;
        this.family_income = family_income;
        this.livelihood = livelihood;
        this.have_adhar = have_adhar;
        this.adhar_photo = adhar_photo;
        this.other_id_name = other_id_name;
        this.other_id_photo = other_id_photo;
        this.house = house;
        this.status_of_house = status_of_house;
        this.agri_land = agri_land;
        this.agri_land_area = agri_land_area;
        this.motor_vehicle = motor_vehicle;
        this.motor_vehicle_type = motor_vehicle_type;
        this.have_bank_account = have_bank_account;
        this.account_holder_name = account_holder_name;
        this.account_no = account_no;
        this.ifsc = ifsc;
        this.bank_passbook_photo = bank_passbook_photo;
        this.sanitary_toilet_exist = sanitary_toilet_exist;
        this.toilet_constructed_in = toilet_constructed_in;
        this.toilet_constructed_by_family = toilet_constructed_by_family;
        this.name_of_program_known = name_of_program_known;
        this.name_of_program = name_of_program;
        this.is_toilet_functional = is_toilet_functional;
        this.toilet_in_use = toilet_in_use;
        this.why_toilet_not_used = why_toilet_not_used;
        this.where_do_they_defecate = where_do_they_defecate;
        this.household_have_adequate_space = household_have_adequate_space;
        this.do_you_agree_to_joint_toilet = do_you_agree_to_joint_toilet;
        this.all_family_member_know_sbm = all_family_member_know_sbm;
        this.all_family_member_know_safe_drinking_water = all_family_member_know_safe_drinking_water;
        this.all_family_member_know_ill_effect_open_defecation = all_family_member_know_ill_effect_open_defecation;
        this.all_family_member_wash_hands = all_family_member_wash_hands;
        this.all_family_member_participated_program = all_family_member_participated_program;
        this.household_clean = household_clean;
        this.family_wiling_to_adopt = family_wiling_to_adopt;
        this.sync_state = sync_state;
    }

    /**
     * Returns 0 for any record built without an id and not yet given one through setId.
     */
    public int getId() {
        return id;
    }

    /**
     * Stores the value exactly as given; nothing here checks for duplicates or negative numbers,
     * so keeping ids unique is up to whoever assigns them.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getSr_no() {
        return sr_no;
    }

    public void setSr_no(String sr_no) {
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

    /**
     * The location comes back as a single String; any split into latitude and longitude, or any
     * parsing, has to happen in the caller.
     */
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The photo value is kept only as a String; this class neither loads nor checks what it refers
     * to, so a stale or empty value is returned unchanged.
     */
    public String getHof_photo() {
        return hof_photo;
    }

    public void setHof_photo(String hof_photo) {
        this.hof_photo = hof_photo;
    }

    /**
     * Because the number is stored as text, leading zeros survive, which parsing it into an
     * integer type would drop.
     */
    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    /**
     * Member counts are Strings, so arithmetic needs parsing first. Adding getMale_members() and
     * getFemale_members() with + concatenates them, so "3" and "2" give "32", not 5.
     * Integer.parseInt on a null or non-numeric value throws NumberFormatException.
     */
    public String getMale_members() {
        return male_members;
    }

    public void setMale_members(String male_members) {
        this.male_members = male_members;
    }

    public String getFemale_members() {
        return female_members;
    }

    public void setFemale_members(String female_members) {
        this.female_members = female_members;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory_evidence() {
        return category_evidence;
    }

    public void setCategory_evidence(String category_evidence) {
        this.category_evidence = category_evidence;
    }

    public String getSocial_category() {
        return social_category;
    }

    public void setSocial_category(String social_category) {
        this.social_category = social_category;
    }

    /**
     * Returned as entered, with no number format applied. Comparing incomes as Strings is
     * lexicographic, so "900" sorts after "1000".
     */
    public String getFamily_income() {
        return family_income;
    }

    public void setFamily_income(String family_income) {
        this.family_income = family_income;
    }

    public String getLivelihood() {
        return livelihood;
    }

    public void setLivelihood(String livelihood) {
        this.livelihood = livelihood;
    }

    /**
     * Yes/no answers throughout this class are Strings, so a comparison must match the exact
     * stored text and case. Calling equals on the returned value throws NullPointerException while
     * the field is still null, so comparing with the literal first avoids that.
     */
    public String getHave_adhar() {
        return have_adhar;
    }

    public void setHave_adhar(String have_adhar) {
        this.have_adhar = have_adhar;
    }

    public String getAdhar_photo() {
        return adhar_photo;
    }

    public void setAdhar_photo(String adhar_photo) {
        this.adhar_photo = adhar_photo;
    }

    public String getOther_id_name() {
        return other_id_name;
    }

    public void setOther_id_name(String other_id_name) {
        this.other_id_name = other_id_name;
    }

    public String getOther_id_photo() {
        return other_id_photo;
    }

    public void setOther_id_photo(String other_id_photo) {
        this.other_id_photo = other_id_photo;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getStatus_of_house() {
        return status_of_house;
    }

    public void setStatus_of_house(String status_of_house) {
        this.status_of_house = status_of_house;
    }

    public String getAgri_land() {
        return agri_land;
    }

    public void setAgri_land(String agri_land) {
        this.agri_land = agri_land;
    }

    /**
     * The area carries no separate unit field; the text is returned exactly as stored.
     */
    public String getAgri_land_area() {
        return agri_land_area;
    }

    public void setAgri_land_area(String agri_land_area) {
        this.agri_land_area = agri_land_area;
    }

    public String getMotor_vehicle() {
        return motor_vehicle;
    }

    public void setMotor_vehicle(String motor_vehicle) {
        this.motor_vehicle = motor_vehicle;
    }

    public String getMotor_vehicle_type() {
        return motor_vehicle_type;
    }

    public void setMotor_vehicle_type(String motor_vehicle_type) {
        this.motor_vehicle_type = motor_vehicle_type;
    }

    public String getHave_bank_account() {
        return have_bank_account;
    }

    public void setHave_bank_account(String have_bank_account) {
        this.have_bank_account = have_bank_account;
    }

    public String getAccount_holder_name() {
        return account_holder_name;
    }

    public void setAccount_holder_name(String account_holder_name) {
        this.account_holder_name = account_holder_name;
    }

    /**
     * Kept as a String, so a long account number keeps its leading zeros and its full length.
     * Parsing one of more than ten digits into an int would fail, because an int tops out at
     * 2147483647.
     */
    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    /**
     * Returned unmodified; no case change or length check happens here.
     */
    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getBank_passbook_photo() {
        return bank_passbook_photo;
    }

    public void setBank_passbook_photo(String bank_passbook_photo) {
        this.bank_passbook_photo = bank_passbook_photo;
    }

    /**
     * The toilet answers from here on are stored as independent fields, and no setter looks at
     * another field's value.
     */
    public String getSanitary_toilet_exist() {
        return sanitary_toilet_exist;
    }

    public void setSanitary_toilet_exist(String sanitary_toilet_exist) {
        this.sanitary_toilet_exist = sanitary_toilet_exist;
    }

    public String getToilet_constructed_in() {
        return toilet_constructed_in;
    }

    public void setToilet_constructed_in(String toilet_constructed_in) {
        this.toilet_constructed_in = toilet_constructed_in;
    }

    public String getToilet_constructed_by_family() {
        return toilet_constructed_by_family;
    }

    public void setToilet_constructed_by_family(String toilet_constructed_by_family) {
        this.toilet_constructed_by_family = toilet_constructed_by_family;
    }

    public String getName_of_program_known() {
        return name_of_program_known;
    }

    public void setName_of_program_known(String name_of_program_known) {
        this.name_of_program_known = name_of_program_known;
    }

    /**
     * No link to name_of_program_known is enforced, so this may hold a name even when that answer
     * says the program is not known.
     */
    public String getName_of_program() {
        return name_of_program;
    }

    public void setName_of_program(String name_of_program) {
        this.name_of_program = name_of_program;
    }

    public String getIs_toilet_functional() {
        return is_toilet_functional;
    }

    public void setIs_toilet_functional(String is_toilet_functional) {
        this.is_toilet_functional = is_toilet_functional;
    }

    public String getToilet_in_use() {
        return toilet_in_use;
    }

    public void setToilet_in_use(String toilet_in_use) {
        this.toilet_in_use = toilet_in_use;
    }

    /**
     * Nothing ties this to toilet_in_use, so a reason can be stored even when the toilet is
     * recorded as in use. Keeping dependent answers consistent is left to the code that fills the
     * record.
     */
    public String getWhy_toilet_not_used() {
        return why_toilet_not_used;
    }

    public void setWhy_toilet_not_used(String why_toilet_not_used) {
        this.why_toilet_not_used = why_toilet_not_used;
    }

    public String getWhere_do_they_defecate() {
        return where_do_they_defecate;
    }

    public void setWhere_do_they_defecate(String where_do_they_defecate) {
        this.where_do_they_defecate = where_do_they_defecate;
    }

    public String getHousehold_have_adequate_space() {
        return household_have_adequate_space;
    }

    public void setHousehold_have_adequate_space(String household_have_adequate_space) {
        this.household_have_adequate_space = household_have_adequate_space;
    }

    public String getDo_you_agree_to_joint_toilet() {
        return do_you_agree_to_joint_toilet;
    }

    public void setDo_you_agree_to_joint_toilet(String do_you_agree_to_joint_toilet) {
        this.do_you_agree_to_joint_toilet = do_you_agree_to_joint_toilet;
    }

    public String getAll_family_member_know_sbm() {
        return all_family_member_know_sbm;
    }

    public void setAll_family_member_know_sbm(String all_family_member_know_sbm) {
        this.all_family_member_know_sbm = all_family_member_know_sbm;
    }

    public String getAll_family_member_know_safe_drinking_water() {
        return all_family_member_know_safe_drinking_water;
    }

    public void setAll_family_member_know_safe_drinking_water(String all_family_member_know_safe_drinking_water) {
        this.all_family_member_know_safe_drinking_water = all_family_member_know_safe_drinking_water;
    }

    public String getAll_family_member_know_ill_effect_open_defecation() {
        return all_family_member_know_ill_effect_open_defecation;
    }

    public void setAll_family_member_know_ill_effect_open_defecation(String all_family_member_know_ill_effect_open_defecation) {
        this.all_family_member_know_ill_effect_open_defecation = all_family_member_know_ill_effect_open_defecation;
    }

    public String getAll_family_member_wash_hands() {
        return all_family_member_wash_hands;
    }

    public void setAll_family_member_wash_hands(String all_family_member_wash_hands) {
        this.all_family_member_wash_hands = all_family_member_wash_hands;
    }

    public String getAll_family_member_participated_program() {
        return all_family_member_participated_program;
    }

    public void setAll_family_member_participated_program(String all_family_member_participated_program) {
        this.all_family_member_participated_program = all_family_member_participated_program;
    }

    public String getHousehold_clean() {
        return household_clean;
    }

    public void setHousehold_clean(String household_clean) {
        this.household_clean = household_clean;
    }

    /**
     * The getter name mirrors the field name exactly, spelling included, so renaming the field
     * without renaming its accessors breaks that one-to-one pattern.
     */
    public String getFamily_wiling_to_adopt() {
        return family_wiling_to_adopt;
    }

    public void setFamily_wiling_to_adopt(String family_wiling_to_adopt) {
        this.family_wiling_to_adopt = family_wiling_to_adopt;
    }

    /**
     * Returns null for an object from the no-args constructor until setSync_state runs, so a
     * caller checking the state must handle null as well as any stored text.
     */
    public String getSync_state() {
        return sync_state;
    }

    /**
     * Overwrites the marker directly without looking at the previous value, so any order of
     * changes is accepted, including setting the same value twice.
     */
    public void setSync_state(String sync_state) {
        this.sync_state = sync_state;
    }
}
