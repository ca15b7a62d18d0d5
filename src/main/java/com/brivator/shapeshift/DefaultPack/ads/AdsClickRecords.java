/*
 * Tracks ad clicks in a short hourly history and decides whether another ad may load. addRecords
 * counts a click in slot 0. Once that count reaches maxClick, it starts the refresh and flush
 * timers, stamped with GC.getHours(). The caller then checks isRefreshTime or isFlushTime and
 * calls refresh or flush, each of which switches its own timer off. A stored hour of 0 reads as no
 * timer, and canLoadNewAds spends any audit count before it compares slot 0 with maxClick.
 */
package com.brivator.shapeshift.DefaultPack.ads;

import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.MyDebugger;

public class AdsClickRecords {
    private int maxClick=2;
    private int restDuration=3,flushDuration=12; //hours until refresh / flush; records index 0 is latest
    private int hourRefresh=0,hourFlush=0; //0 is free
    private int[] records;
    private int audit;

    public AdsClickRecords() {
    }

    public AdsClickRecords(int totalRecords) {
        records=new int[totalRecords];
    }

    /**
     * With maxClick 2 and no audit, a slot 0 value of 0 or 1 allows a load and 2 refuses it. With
     * audit 3, the next three calls return false without looking at the slots.
     */
    public boolean canLoadNewAds(){
        //audit return false
        if(audit>0){
            audit--;

            return false;
        }
        else{
            return records[0]<maxClick;}
    }

    public void refresh() {
        //move records data from old to new
        for (int i = records.length- 1; i >= 0; i--) {
            if(i==0){
                records[i]=0;
            }
            else{
                records[i]=records[i-1];
            }
        }
        setRefreshTimerOff();
    }

    public void addRecords(){
        records[0]++;
        if(records[0]>=maxClick){
            if(!isRefreshTimerOn()){
                setHourRefresh(GC.getHours());
            }
            if(!isFlushTimerOn()){
                setHourFlush(GC.getHours());
            }
        }
    }

    private void setHourRefresh(int hour){
        this.hourRefresh =hour;
        MyDebugger.d("hour set!");
    }

    public boolean isRefreshTime(int nowHour){
        // A timer set at hour 10, with restDuration 3, reports due from hour 13 on.
        return isRefreshTimerOn() && hourRefresh+restDuration<=nowHour;
    }

    public boolean isFlushTime(int nowHour){
        return isFlushTimerOn() && hourFlush+flushDuration<=nowHour;
    }

    public void audit(int audit){
        // A running audit is neither extended nor reset by a new call.
        if(this.audit<=0){
            this.audit=audit;
        }
    }

    public int getLatestRecord() {
        return records[0];
    }

    public void flush() {
        for (int i = 0; i <records.length -1; i++) {
            records[i]=0;
        }
        setFlushTimerOff();
    }

    private void setFlushTimerOff(){
        hourFlush=0;
    }

    public int getMaxClick() {
        return maxClick;
    }

    public boolean isRefreshTimerOn(){
        return hourRefresh>0;
    }

    public boolean isFlushTimerOn(){
        return hourFlush>0;
    }

    public int getTotalRecords() {
        int total=0;
        //skips the oldest record
        for (int i = 0; i <records.length -1; i++) {
            total+=records[i];
        }
        return total;
    }

    public void setRefreshTimerOff(){
        hourRefresh=0;
    }

    public void setHourFlush(int hourFlush) {
        this.hourFlush = hourFlush;
    }

    public int getHourRefresh() {
        return hourRefresh;
    }

    public boolean isAssumedFault(){
        // With three slots, [2,2,0] counts as a fault because only the first two slots are
        // compared with maxClick.
        for (int i = 0; i < records.length -1; i++) {
            if(records[i]<maxClick){
                return false;
            }
        }
        return true;
    }
}
