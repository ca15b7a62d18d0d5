/*
 * Holds a player's progress and settings in plain fields, with getters and setters and a few rules
 * on top. Owned cats and backgrounds are strings of '0' and '1' characters, indexed by item
 * number, where index 0 starts owned. Rank rises one step per hasNewRank call once totalHunt
 * passes that rank's threshold in rankingHits, and getRankName reads the matching name. Music and
 * sound are toggled between off and a fixed level, and every sound-volume change is also written
 * to AB.soundVolume. The three-slot statistic arrays are handed out and stored by reference.
 */
package com.brivator.shapeshift.DefaultPack;

import java.util.ArrayList;

public class User {

    boolean  removeAds,niceClear1,niceClear100,niceClear1000,niceClear10000;
    ArrayList<String> ownChallenge = new ArrayList<>();
    /*Highest level completed*/
    int  highestLevel=1 ;
    int accumulativeCoin = 0;
    int coin = 0;
    int rank=0;
    /**
     * inUseCatSkinCode starts at 31, while inUseBackgroundSkinCode starts at 0.
     */
    int     cacheLevel,totalMeow=0,highestCombo=0,totalHunt=0,inUseCatSkinCode=31,inUseBackgroundSkinCode=0,claimRewarsHour;
    float  musicVolume=0.5f,soundVolume=1f;
    boolean displayIconOn = true;
    String id;

    String    inUsePengId="set1";
    String[] rankName = { "Baby Cat","Preschool Cat L1","Preschool Cat L2","Junior Cat","Kid Cat","Primary Cat L1","Primary Cat L2","Primary Cat L3","Primary Cat L4","Slightly Teen Cat",
            "Teen Cat","Secondary Cat L1","Secondary Cat L2","Secondary Cat L3","Secondary Cat L4","Secondary Cat L5","High School Grad Cat","Nothing-to-do Cat","Pre-degree Cat","Undergraduate Cat L1","Undergraduate Cat L2","Undergraduate Cat L3","Degree Cat",
            "Amateur Cat L1","Amateur Cat L2","Amateur Cat L3","Honored Amateur Cat","Postgraduate Cat L1","Postgraduate Cat L2","Trainee Cat","Executive Cat","Sr. Cat","Supervisor Cat","Sr. Supervisor Cat","Assistant Director Cat",
            "Director Cat L1","Director Cat L2","Sr. Director Cat","PhD Cat","Vice President Cat","Executive Vice President Cat","Sr. Vice President Cat","President Cat","Chief Cat","Sr. Chief Cat","Chairman Cat","Purrfect Cat","Awesome Cat","Very Awesome cat",
            "The Great Cat","The Very Great Cat","The Very Very Great Cat","The Very Very Very Great Cat","King Cat","Sr. King Cat","Bro Cat","Big Bro Cat","Bronze Cat","Silver Cat",
            "Gold Cat","Platinum Cat","Blue Diamond Cat","Serendibite Cat","Red Diamond Cat","Jadeite Cat","Legendary Cat","Totally Cat","Prideful cat","The Genuine Cat"   };
            /**
             * rankingHits[i] is the hunt count that rank i must exceed to move up to rank i+1.
             */
            int   [] rankingHits = {250,750,1500,2500,3750,5250,7250,9750,12750,16250,20250,25250,30250,35250,41250,47250,54250,62250,72250,84750,97250,109750,125750,145750,165750,
                185750,210750,235750,260750,290750,320750,350750,385750,420750,455750,495750,535750,575750,620750,665750,710750,760750,810750,860750,920750,980750,1040750,1115750,1190750,1265750,1365750,
                1465750,1590750,1715750,1880750,2045750,2245750,2445750,2695750,2945750,3195750,3470750,3745750,4020750,4320750,4620750,4920750,5320750,5770750,6270750};


    /**
     * Each character marks one item: '1' means owned and '0' means not owned.
     */
    String catsOwn="10000000000000000000000000000000";
    String backgroundOwn="10000000000000000000000000000000";

    /**
     * Each getter returns the stored array itself, so changes made by callers change this user's
     * data.
     */
    int[] highScores = {0,0,0};
    int[] timePlays = {0,0,0};
    int[] dupletsClear = {0,0,0};
    int[] tripletClears = {0,0,0};
    int[] totalShapeClears = {0,0,0};

    public String getInUsePengId() {
        return inUsePengId;
    }
    public void setInUsePengId(String s) {
        inUsePengId = s;
    }


    public void turnMusicVolume() {

        // Any value at or below 0.1 counts as off here and becomes 0.5. Anything higher becomes 0.
        if(musicVolume>0.1f){
            musicVolume=0;
        }else{
            musicVolume=0.5f;
        }
    }

    public void turnSoundVolume() {
        // Both branches also write the new value to AB.soundVolume, so the two stay equal.
        if(soundVolume>0.1f){
            soundVolume=0;
            AB.soundVolume=soundVolume;
        }else{
            soundVolume=1f;
            AB.soundVolume=1f;
        }


    }
    public boolean isDisplayIconOn(){
        return displayIconOn;
    }
    public void setDisplayIconOn(boolean bool){
        displayIconOn = bool;
    }
    public int getAccumulativeCoin() {
        return accumulativeCoin;
    }

    public void setAccumulativeCoin(int accumulativeCoin) {
        this.accumulativeCoin = accumulativeCoin;
    }

    public boolean isMusicOff() {
        return musicVolume<0.1f;
    }

    public boolean isSoundOff() {
        return  soundVolume<0.1f;
    }

    public void setMusicVolume(float musicVolume) {
        // Unlike setSoundVolume, this only stores the value.
        this.musicVolume = musicVolume;
    }

    public void setSoundVolume(float soundVolume) {
        this.soundVolume = soundVolume;
AB.soundVolume = soundVolume;
    }

    public User(){


    }
    public User(String id){
        this.id = id;
    }

    public int getInUseCatSkinCode() {
        return inUseCatSkinCode;
    }

    public void setInUseCatSkinCode(int inUseCatSkinCode) {
        this.inUseCatSkinCode = inUseCatSkinCode;
    }

    public int getInUseBackgroundSkinCode() {
        return inUseBackgroundSkinCode;
    }

    public void setInUseBackgroundSkinCode(int inUseBackgroundSkinCode) {
        this.inUseBackgroundSkinCode = inUseBackgroundSkinCode;
    }

    public String getCatsOwn() {
        return catsOwn;
    }

    public void setCatsOwn(String catsOwn) {
        this.catsOwn = catsOwn;
    }

    public void addCoin(int coinGain){
        // Only coin changes here. accumulativeCoin is set separately.
        coin+=coinGain;
    }

    public int getHighestLevel() {
        return highestLevel;
    }

    public void setHighestLevel(int highestLevel) {
        this.highestLevel = highestLevel;
    }

    public int getTotalHunt() {
        return totalHunt;
    }

    public void setTotalHunt(int totalHunt) {
        this.totalHunt = totalHunt;
    }

    public void addTotalHunt(int totalHunt) {
        this.totalHunt += totalHunt;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getHighestCombo() {
        return highestCombo;
    }

    public void setHighestCombo(int highestCombo) {
        this.highestCombo = highestCombo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean buyThisCat(int number) {
        // Strings are immutable, so the owned string is rebuilt around the changed character. An
        // index past the string's end throws StringIndexOutOfBoundsException.
        String catString = catsOwn;
        boolean s = false;
        if(catString.charAt(number)=='0'){
            // For "1000" and number 2, this gives "10" + "1" + "0" = "1010". Buying the same cat
            // again returns false.
            catString=catString.substring(0,number)+"1"+catString.substring(number+1);
            catsOwn = catString;
            s = true;
        }
        return s;
    }
    public boolean ownThisCat(int number){
        boolean ownThis = false;
        if(catsOwn.charAt(number)=='1'){
            ownThis = true;
        }
        return ownThis;
    }

    /**
     * This takes a plain string index, while buyThisBackground takes that index plus 100.
     */
    public boolean ownThisBackground(int number){
        boolean ownThis = false;
        if(backgroundOwn.charAt(number)=='1'){
            ownThis = true;
        }
        return ownThis;
    }

    public boolean buyThisBackground(int number) {
        // Background codes are offset by 100, so code 102 changes index 2 of backgroundOwn.
        number = number-100;
        String bgString = backgroundOwn;
        boolean s = false;
        if(bgString.charAt(number)=='0'){

            bgString=bgString.substring(0,number)+"1"+bgString.substring(number+1);
            backgroundOwn = bgString;
            s = true;
        }
        return s;
    }


    public int getTotalMeow() {
        return totalMeow;
    }

    public void setTotalMeow(int totalMeow) {
        this.totalMeow = totalMeow;
    }

    public String getRankName() {
        // rank only changes through hasNewRank, which stops at the last name, so this index stays
        // in range.
        return rankName[rank];
    }

    /**
     * The comparison is strict, so 250 hunts stays at rank 0 and 251 moves to rank 1. Each call
     * advances at most one rank, so a large jump in totalHunt needs repeated calls. The last
     * named rank is the highest.
     */
    public boolean hasNewRank() {


        boolean bool = false;
        // The rank check runs first, so rankingHits is read only for ranks below the last name.
        if(rank<rankName.length-1 && totalHunt>rankingHits[rank]){
            rank++;
            bool = true;
        }
        return bool;
    }

    public int getRank() {
        return rank;
    }


    public void addTotalMeows(int numberOfBonusFound) {
        totalMeow+=numberOfBonusFound;
    }

    public float getMusicVolume(){
        return musicVolume;
    }

    public float getSoundVolume(){
        return soundVolume;
    }

    public boolean isRemoveAds() {
        return removeAds;
    }

    public void setRemoveAds(boolean removeAds) {
        this.removeAds = removeAds;
    }


    public boolean isNiceClear1() {
        return niceClear1;
    }

    public void setNiceClear1(boolean niceClear1) {
        this.niceClear1 = niceClear1;
    }

    public boolean isNiceClear100() {
        return niceClear100;
    }

    public void setNiceClear100(boolean niceClear100) {
        this.niceClear100 = niceClear100;
    }

    public boolean isNiceClear1000() {
        return niceClear1000;
    }

    public void setNiceClear1000(boolean niceClear1000) {
        this.niceClear1000 = niceClear1000;
    }

    public boolean isNiceClear10000() {
        return niceClear10000;
    }

    public void setNiceClear10000(boolean niceClear10000) {
        this.niceClear10000 = niceClear10000;
    }



    public ArrayList<String> getOwnChallenge(){
        return ownChallenge;
    }
    public int getTotalChallenges(){
        // The list allows duplicates, so a challenge added twice is counted twice.
        return ownChallenge.size();
    }
    public boolean ownThis(String atlasName){
        // Matching uses String.equals, so the name must match exactly, including case.
        return ownChallenge.contains(atlasName);
    }

    public int getCacheLevel() {
        return cacheLevel;
    }

    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public int getClaimRewarsHour() {
        return claimRewarsHour;
    }
    public void setClaimRewarsHour(int f) {
         claimRewarsHour = f;
    }
    public int[] getHighScores() {
        return highScores;
    }

    public void setHighScores(int[] highScores) {
        this.highScores = highScores;
    }

    public int[] getTimePlays() {
        return timePlays;
    }

    public void setTimePlays(int[] timePlays) {
        this.timePlays = timePlays;
    }

    public int[] getDupletsClear() {
        return dupletsClear;
    }

    public void setDupletsClear(int[] dupletsClear) {
        this.dupletsClear = dupletsClear;
    }

    public int[] getTripletClears() {
        return tripletClears;
    }

    public void setTripletClears(int[] tripletClears) {
        this.tripletClears = tripletClears;
    }

    public int[] getTotalShapeClears() {
        return totalShapeClears;
    }

    public void setTotalShapeClears(int[] totalShapeClears) {
        this.totalShapeClears = totalShapeClears;
    }
}
