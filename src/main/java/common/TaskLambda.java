package common;

import android.content.Context;

import ir.dorravo.analytics.SessionIdListener;
import ir.dorravo.attribution.AttributionListener;
import ir.dorravo.attribution.AttributionManager;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Small tasks merged into one class; kind selects the task. As a value it gives the preferences
 * file named b of Context a; as a Runnable, kind 6 hands session id b to listener a and kind 7
 * hands attribution manager b to listener a.
 */
public final class TaskLambda implements Function0<Object>, Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public TaskLambda(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke() {
        return new File(((Context) a).getApplicationContext().getFilesDir(), "datastore/" + b);
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((SessionIdListener) a).onSessionIdChanged((String) b);
        } else {
            ((AttributionListener) a).onAttributionChanged((AttributionManager) b);
        }
    }
}
