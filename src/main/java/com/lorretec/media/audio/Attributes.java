/*
 * Static facade that pairs ad lifecycle steps with event reporting and forwards show, dismiss and
 * load calls to VisualAdLoader. Two static flags, set together through sps, decide whether
 * EventReporter is initialised and whether events are sent. The three init variants always set up
 * StatsReporter first, then optionally EventReporter, then report a REQ event for the request id.
 * Later calls report READY, CLICK, SHOW, FAIL or CLOSE against that same request id.
 */
package com.lorretec.media.audio;

import android.content.Context;

import com.lorretec.media.intf.IVisualListener;
import com.zer.xl.ay.cut.AdEventType;
import com.zer.xl.ay.cut.EventReporter;
import com.zer.xl.ay.cut.SdkLogger;
import com.zer.xl.ay.cut.StatsReporter;
import com.zer.xl.ay.cut.VisualAdLoader;

import org.json.JSONObject;

public class Attributes {
    /**
     * Both flags start false, so nothing is reported until sps is called.
     */
    private static boolean initialReportEnabled = false;
    private static boolean reportEnabled = false;

    /**
     * EventReporter.init runs only when the initial flag is set; the REQ event depends only on the
     * other flag, so it can be sent without init here.
     */
    public static void icf(Context ctx, String env, String did, String ritKey, String req) {
        StatsReporter.init(ctx, env, did);
        if (initialReportEnabled)
            EventReporter.init(ctx, ritKey, req, true);
        if (reportEnabled)
            EventReporter.report(req, AdEventType.REQ.getCode());
    }

    /**
     * Unlike icf and iv, this variant always initialises EventReporter with logging, whatever the
     * initial flag says.
     */
    public static void il(Context ctx, String env, String did, String ritKey, String req) {
        StatsReporter.init(ctx, env, did);
        EventReporter.initWithLog(ctx, ritKey, req);
        if (reportEnabled)
            EventReporter.report(req, AdEventType.REQ.getCode());
    }

    public static void iv(Context ctx, String env, String did, String ritKey, String req) {
        StatsReporter.init(ctx, env, did);
        if (initialReportEnabled)
            EventReporter.initBasic(ctx, ritKey, req);
        if (reportEnabled)
            EventReporter.report(req, AdEventType.REQ.getCode());
    }

    /**
     * Replaces both flags at once, so a caller must pass the current value of the one it does not
     * mean to change.
     */
    public static void sps(boolean iip, boolean irr) {
        initialReportEnabled = iip;
        reportEnabled = irr;
        SdkLogger.log("sps ii=" + iip + " isp=" + irr);
    }

    public static void stvr(String req) {
        if (reportEnabled) EventReporter.report(req, AdEventType.READY.getCode());
    }

    public static void scl(String req) {
        if (reportEnabled) EventReporter.report(req, AdEventType.CLICK.getCode());
    }

    /**
     * The loader is told of the show even when reporting is off.
     */
    public static void stv(String req) {
        if (reportEnabled) EventReporter.report(req, AdEventType.SHOW.getCode());
        VisualAdLoader.onShow(req);
    }

    /**
     * A failure and a close both end with onDismiss, so the loader handles them the same way and
     * only the reported code differs.
     */
    public static void spvf(String req) {
        if (reportEnabled) EventReporter.report(req, AdEventType.FAIL.getCode());
        VisualAdLoader.onDismiss(req);
    }

    public static void spv(String req) {
        if (reportEnabled) EventReporter.report(req, AdEventType.CLOSE.getCode());
        VisualAdLoader.onDismiss(req);
    }

    /**
     * Overload that only starts a load; it reports nothing and ignores the flags.
     */
    public static void iv(Context ctx, String ritKey, JSONObject params, String req, IVisualListener visualListener) {
        VisualAdLoader.load(ctx, ritKey, params, req, visualListener);
    }
}
