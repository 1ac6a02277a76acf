/*
 * Writes each message to logcat and appends it to a per-day text file, tagged with the simple
 * class name and method of the code that called the public logging method. Every public method
 * funnels into doLog, which reads the caller from a fresh stack trace and then calls logcat and
 * saveLogToFile, each gated by its own static switch. curDate, curLogFile and out are changed only
 * in createLogFile, which is reached only from the synchronized saveLogToFile, and the writer
 * stays open between calls.
 */
package com.vallaren.ben;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

    private static final String LTAG = "LogUtil";

    private static boolean OPEN_LOGCAT = true;
    private static boolean OPEN_LOG_TO_FILE = true;

    /**
     * 文件储存路径  /NLOG
     */
    private static String filePath = "";

    /**
     * 当前Log日期
     */
    private static String curDate = "";
    /**
     * The file being written, named Log plus the yyyyMMdd date; it is reset to null whenever the
     * date changes.
     */
    private static File curLogFile;
    /**
     * Append-mode writer on curLogFile; it is reused across calls and recreated after a date
     * change.
     */
    private static BufferedWriter out;

    public static void setFilePath(String path) {
        filePath = path;
    }

    /**
     * An empty filePath becomes NLOG under external storage, but only when storage is mounted.
     * Otherwise it stays empty, file logging is skipped, and the lookup is retried on the next
     * call.
     */
    private static String getFilePath() {
        if (TextUtils.isEmpty(filePath)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                filePath = Environment.getExternalStorageDirectory().toString()
                        + File.separator + "NLOG";
            }
        }
        return filePath;
    }

    /**
     * 设置是否输出到logcat，默认为true
     */
    public static void setOpenLogCat(boolean bOpenLogcat) {
        OPEN_LOGCAT = bOpenLogcat;
    }

    public static boolean getOpenLogCat() {
        return OPEN_LOGCAT;
    }

    /**
     * 设置是否输出到文件，默认为true
     */
    public static void setOpenLogToFile(boolean bWriteToFile) {
        OPEN_LOG_TO_FILE = bWriteToFile;
    }

    public static boolean getOpenLogToFile() {
        return OPEN_LOG_TO_FILE;
    }

    private final static String LOG_D = "D";
    private final static String LOG_I = "I";
    private final static String LOG_E = "E";
    private final static String LOG_W = "W";
    private final static String LOG_V = "V";

    /**
     * 输出到控制中心的标记，开始与结束标记
     */
    private final static String LOG_START = "start";
    private final static String LOG_END = "end";
    private final static String LOG_SHOWTOAST = "showToast";

    public static void d(String msg) {
        doLog(LOG_D, "", msg);
    }

    public static void i(String msg) {
        doLog(LOG_I, "", msg);
    }

    /**
     * ex must be non-null. Each frame is appended on its own line as class(file:line), without the
     * method name, after msg.
     */
    public static void e(String msg, Throwable ex) {
        StringBuffer sb = new StringBuffer();
        sb.append("\n #error: " + ex.toString());
        StackTraceElement[] trace = ex.getStackTrace();
        for (StackTraceElement element : trace) {
            sb.append("\n    at " + element.getClassName() + "("
                    + element.getFileName() + ":" + element.getLineNumber()
                    + ")");
        }
        doLog(LOG_E, "", msg + sb);

    }

    public static void w(String msg) {
        doLog(LOG_W, "", msg);
    }

    public static void v(String msg) {
        doLog(LOG_V, "", msg);
    }

    public static void start(String msg) {
        doLog(LOG_I, LOG_START, msg);
    }

    public static void start() {
        doLog(LOG_I, LOG_START, "");
    }

    public static void end() {
        doLog(LOG_I, LOG_END, "");
    }

    public static void end(String msg) {
        doLog(LOG_I, LOG_END, msg);
    }

    /**
     * Logs at info level with the showToast marker, then shows a short Toast, so it must run on a
     * thread that can show a Toast.
     */
    public static void showToast(Context context, String msg) {
        doLog(LOG_I, LOG_SHOWTOAST, msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The Exception is created here so that the stack depth read by getClassMethod is fixed.
     */
    private static void doLog(String logLevel, String logMarker, String msg) {
        String[] classMethod = getClassMethod(new Exception());
        logcat(classMethod[0], classMethod[1], logLevel, logMarker, msg);
        saveLogToFile(classMethod[0], classMethod[1], logLevel, logMarker, msg);
    }

    /**
     * The tag is the caller's simple class name and the text is method(marker)msg, e.g.
     * onCreate(start) for start(); a level other than the five constants logs nothing.
     */
    private static void logcat(String className, String method, String logLevel,
                               String logMarker, String msg) {
        if (!OPEN_LOGCAT)
            return;
        if (LOG_D.equals(logLevel)) {
            android.util.Log.d(className, method + "(" + logMarker + ")" + msg);
        } else if (LOG_I.equals(logLevel)) {
            android.util.Log.i(className, method + "(" + logMarker + ")" + msg);
        } else if (LOG_E.equals(logLevel)) {
            android.util.Log.e(className, method + "(" + logMarker + ")" + msg);
        } else if (LOG_V.equals(logLevel)) {
            android.util.Log.v(className, method + "(" + logMarker + ")" + msg);
        } else if (LOG_W.equals(logLevel)) {
            android.util.Log.w(className, method + "(" + logMarker + ")" + msg);
        }
    }

    /**
     * 保存Log信息到指定文件
     * <p>
     * logLevel (D , I , W , E , V)
     */
    @SuppressLint("SimpleDateFormat")
    private synchronized static void saveLogToFile(String className,
                                                   String method, String logLevel, String logMarker, String msg) {

        // Even when file logging is off, each call still writes this debug line to logcat.
        if (!OPEN_LOG_TO_FILE) {
            android.util.Log.d(LTAG, "OPEN_LOG_TO_FILE=" + OPEN_LOG_TO_FILE);
            return;
        }

        if (!createLogFolder()) {
            android.util.Log.d(LTAG, "createLogFolder失败");
            return;
        }
        try {
            String formatDate = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS")
                    .format(new Date());
            // The first eight characters are the yyyyMMdd part, which selects the day's file.
            createLogFile(formatDate.substring(0, 8));
            StringBuffer sb = new StringBuffer();
            // An entry looks like [yyyyMMdd
            // HH:mm:ss.SSS(pid/tid)-I-MainActivity-onCreate-start]msg.
            sb.append("[" + formatDate + "(" + android.os.Process.myPid() + "/"
                    + android.os.Process.myTid() + ")" + "-" + logLevel + "-"
                    + className + "-" + method + "-" + logMarker + "]" + msg);
            // The newline goes before the entry, so each entry starts a fresh line; flushing after
            // each entry puts it in the file even though the writer is never closed here.
            out.newLine();
            out.write(sb.toString());
            out.flush();
        } catch (Exception e) {
            android.util.Log.e(LTAG, "write log file error", e);
        }
    }

    /**
     * 创建日志目录
     */
    private static boolean createLogFolder() {
        String folderPath = getFilePath();
        if (TextUtils.isEmpty(folderPath)) {
            android.util.Log.d(LTAG, "saveLogToFile, filePath为空");
            return false;
        }
        File file = new File(folderPath);
        // True if the folder already exists or was created together with its parents.
        return file.exists() || file.mkdirs();
    }

    /**
     * 创建文件(输出Log)
     */
    private static void createLogFile(String date) throws Exception {
        // A new or changed date drops the current file and writer so the next steps open
        // Log<date>.txt; this relies on createLogFolder having filled filePath first.
        if (TextUtils.isEmpty(LogUtil.curDate) || !LogUtil.curDate.equals(date)) {
            LogUtil.curDate = date;
            curLogFile = null;
            out = null;
        }

        if (null == curLogFile) {
            curLogFile = new File(filePath, "Log" + LogUtil.curDate + ".txt");
        }
        if (!curLogFile.exists()) {
            curLogFile.createNewFile();
        }
        if (null == out) {
            out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(curLogFile, true)));
        }
    }

    /**
     * 获取当前调用者类名与方法名
     */
    private static String[] getClassMethod(Exception e) {
        StackTraceElement[] trace = e.getStackTrace();
        // Index 0 is doLog, where the Exception was made, index 1 the public LogUtil method, and
        // index 2 its caller; an extra call layer between them would shift this.
        StackTraceElement element = trace[2];
        String className = element.getClassName();
        String[] classPath = className.split("\\.");
        // Keeps only the part after the last dot, so com.example.MainActivity becomes
        // MainActivity.
        className = classPath[classPath.length - 1];
        String method = element.getMethodName();
        return new String[]{className, method};
    }
}
