/*
 * Stores click counts for three ad kinds, one AdsClickRecords per kind, under an id, and ages them
 * by the hour. refresh reads GC.getHours() once and passes that same value to refreshRecord for
 * each kind. For each record, refreshRecord decides whether to shift its history, start an audit,
 * or flush it.
 */
package com.brivator.shapeshift.DefaultPack.ads;

import com.brivator.shapeshift.DefaultPack.GC;

public class AdsClickHistory {
    String id;
    private final int totalRecords = 3;
    public AdsClickRecords banner;
    public AdsClickRecords intestial;
    public AdsClickRecords rewards;

    public AdsClickHistory(){

    }

    public AdsClickHistory(String id) {
        this.id = id;
        // Each kind gets totalRecords (3) slots, but the record's totals and fault check look only
        // at the first two.
        banner = new AdsClickRecords(totalRecords);
        intestial = new AdsClickRecords(totalRecords);
        rewards = new AdsClickRecords(totalRecords);
    }

    public String getId() {
        return id;
    }

    public void refresh(){
        int hours=GC.getHours();
        refreshRecord(banner,hours);
        refreshRecord(intestial,hours);
        refreshRecord(rewards,hours);
    }

    public void refreshRecord(AdsClickRecords record,int hNow){
        //has some record?
        if(record.getTotalRecords()>0){
            //has trigger refresh?
            if(record.isRefreshTimerOn()){
                if(record.isRefreshTime(hNow)){
                    // The audit is decided before refresh runs because isAssumedFault reads the
                    // slots that refresh is about to shift.
                    if(record.isAssumedFault()){
                        int audit=5; //clicks assumed accidental: skip the next ad loads
                        record.audit(audit);
                    }
                    record.refresh();
                }
            }
            //no has trigger refresh,but has flush timer
            else if(record.isFlushTime(hNow)){
                record.flush();
            }
        }
    }
}
