/*
 * Formats log lines for tasks on a queue. logTask forwards to logTaskDetails, which writes the
 * queue name, the message padded to 22 columns and the task name at FINE level on a shared logger.
 * formatDuration turns a nanosecond duration into a six-character, right-aligned string in
 * seconds, milliseconds or microseconds. It rounds half away from zero.
 */
package app.tasks;

import java.util.Arrays;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public abstract class TaskLogger {
    public static final void logTask(Task task, final TaskQueue taskQueue, String message) {
        logTaskDetails(task, taskQueue, message);
    }

    public static final String formatDuration(long duration) {
        StringBuilder sb;
        long longDuration = duration;
        long time = longDuration;
        // Each threshold sits at 999.5 of the smaller unit, so a value that would round to 1000
        // moves up a unit instead. For example, -999500 ns would give -1000 µs, so it prints as
        // (-999500 - 500000) / 1000000 = -1 ms.
        if (time <= -999500000) {
            sb = new StringBuilder();
            longDuration -= 500000000;
            longDuration /= 1000000000;
            sb.append(longDuration);
            sb.append(" s ");
            // %6s pads on the left to six characters, so "5 s " becomes "  5 s "; longer strings
            // are not truncated.
            String format = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        } else if (time <= -999500) {
            sb = new StringBuilder();
            longDuration -= 500000;
            longDuration /= 1000000;
            sb.append(longDuration);
            sb.append(" ms");
            String format2 = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            return format2;
        } else if (time <= 0) {
            sb = new StringBuilder();
            longDuration -= 500;
            longDuration /= 1000;
            sb.append(longDuration);
            sb.append(" \u00b5s");
            String format3 = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
            return format3;
        } else if (time < 999500) {
            sb = new StringBuilder();
            longDuration += 500;
            longDuration /= 1000;
            sb.append(longDuration);
            sb.append(" \u00b5s");
            String format32 = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
            Intrinsics.checkNotNullExpressionValue(format32, "format(format, *args)");
            return format32;
        } else if (time < 999500000) {
            sb = new StringBuilder();
            longDuration += 500000;
            longDuration /= 1000000;
            sb.append(longDuration);
            sb.append(" ms");
            String format4 = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
            Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
            return format4;
        } else {
            sb = new StringBuilder();
            longDuration += 500000000;
            longDuration /= 1000000000;
            sb.append(longDuration);
            sb.append(" s ");
            String format5 = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
            Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");

            return format5;
        }
    }

    public static final void logTaskDetails(Task task, TaskQueue taskQueue, String str) {
        // Logger.fine writes nothing unless the logger's level allows FINE.
        Logger logger = LoggerHolder.INSTANCE.getLogger();
        // A null queue throws here.
        String queueName = taskQueue.getName();
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // %-22s left-aligns the message in 22 columns so the task names line up; longer messages
        // are not cut.
        String format = String.format("%-22s", Arrays.copyOf(new Object[] { str }, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        logger.fine(queueName + ' ' + format + ": " + task.getName());
    }
}
