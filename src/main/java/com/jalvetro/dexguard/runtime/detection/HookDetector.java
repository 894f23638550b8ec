package com.jalvetro.dexguard.runtime.detection;

import android.os.Build;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

/**
 * Helpers that read files, run commands and invoke reflective members while checking
 * whether those members are hooked. Findings are reported to the supplied Detector.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class HookDetector
{
    private static int flags = 232;
    private static final byte[] encodedData = {103, 50, -8, -110, -24, -1, -25, -8, -5, -6, 43, -64, -23, -10, -17, 4, -20, -17,
            59, -32, -55, -10, -17, 4, -30, -7, -4, -5, -18, -11, -7, 19, -35, -26, 1, -18, 0, -12, 44, -79, -8, 2, -31,
            61, -62, -24, -1, -25, -8, -5, -6, 43, -85, -3, -10, -15, 3, -10, 43, -53, 10, -39, 7, -35, -26, 1, -18, 0,
            17, -50, -11, -7, -9, -26, -7, -13, -8, -12, 69, -5, -17, -5, -14, -13, -11, -13, -25, -11, 34, -49, 0, -17,
            -23, -28, -13, 28, -35, -26, 1, -18, 0, 0, -9, -26, -2, -32, 10, 40, -73, 0, -24, -4, 46, -79, 2, -12, -17,
            -4, -9, -28, 59, -30, -44, -28, -12, -9, 6, -13, -28, 28, -35, -26, 1, -18, 0, -16, -21, 7, -12, -21, -4,
            18, -50, -11, -7, -19, -3, -10, -15, 3, -10, 32, -50, -11, -7, -5, -10, 12, -35, -26, 1, -18, 0, 22, -41,
            -22, -11, -1, -10, -13, -19, -19, -72, -46, -14, -4, 58, -80, -30, 4, -21, -12, -10, 46, 15, -21, 34, -46,
            -14, -4, 16, -10, 3, 14, -22, -16, -8, -9, -19, 29, -41, -22, -11, -8, -16, -4, 13, -46, 20, -29, -18, -5,
            11, -32, -24, -6, -7, -21, -11, -1, -17, -10, -30, 4, -22, 95, -12, 44, -79, -8, 2, -31, 61, -62, -24, -1,
            -25, -8, -5, -6, 43, -85, -3, -10, -15, 3, -10, 43, -53, -35, -10, -15, 3, -10, 23, -59, -2, -6, -14, -9,
            -24, -1, -25, -8, -5, -6, 43, -76, -15, 58, -77, -13, -8, -12, 0, -24, -13, 0, -7, -25, -24, -1, -25, -8,
            -5, -6, 43, -76, -15, 58, -48, -49, -5, -12, 4, -19, 18, -45, -8, -12, 0, -24, -13, 0, -7, -25, -35, -19, 0,
            -14, -24, 71, -88, -19, -9, -12, 73, -77, -14, 58, -88, -3, -26, 1, -18, 0, 57, -90, -14, 71, -78, -23, -10,
            -16, -12, -9, -14, 7, -28, -6, -14, 71, -90, 2, -19, -6, -9, -28, 59, -9, -26, 25, -45, -8, -12, 0, -24,
            -13, -16, 51, 16, -81, -6, -19, -14, -4, -10, 57, -95, -6, 68, -81, -14, -16, -1, 57, -78, -20, 0, -29, -11,
            72, -18, -2, -32, 10, 40, -83, -2, 52, -83, 6, -24, -12, -1, -17, -10, -30, 4, -21, -12, -10, -2, -32, 10,
            40, -73, 0, -24, -4, 46, -79, 2, -12, -17, -4, -9, -28, 59, -30, -60, -13, 28, -35, -26, 1, -18, 0, -38,
            -19, -14, -4, -10, 57, -95, -6, 68, -78, -26, 2, -7, -30, 4, 58, -76, 54, -91, -13, -8, 1, -13, -25, -11,
            58, -30, 8, -9, -16, -19, -4, -7, -5, 11, -46, -2, -9, -13, -16, 2, -22, 20, -35, -26, 1, -18, 0, -21, 36,
            -48, -20, 2, -9, -28, -6, -14, -18};
    private static ArrayList flaggedKinds = new ArrayList();
    private static Class bridgeClass;
    private static HashMap hookMap;
    private static Field overrideField;
    private static Method bridgeInvoker;
    private static DetectionStatus status = DetectionStatus.UNKNOWN;
    private static Class hookParamClass;

    static {
        // Worked example: a property starting with "1" gives LEGACY, one starting with "2" gives
        // MODERN. A missing property or a non-digit first character leaves UNKNOWN.
        String versionProperty = System.getProperty(decodeString((byte)encodedData[193], 378, (byte)97));
        if (versionProperty != null) {
            try {
                // the first digit of the property decides how access flags are read
                status = Integer.parseInt(versionProperty.substring(0, 1)) < 2 ? DetectionStatus.LEGACY : DetectionStatus.MODERN;
            } catch (NumberFormatException nfe) {
                // status stays UNKNOWN
            }
        }
        try {
            // The bridge class is loaded through the system class loader. Finding it flags HOOK
            // right away, even if resolving its members fails below.
            bridgeClass = Class.forName(decodeString((byte)encodedData[88], 221, (byte)(-encodedData[446])), true, ClassLoader.getSystemClassLoader());
            if (bridgeClass != null) {
                flaggedKinds.add(DetectionType.HOOK);
                try {
                    // These members are resolved in order. The first failure stops the rest, which
                    // stay null.
                    Field hookMapField = bridgeClass.getDeclaredField(decodeString((byte)(-encodedData[136]), 146, (byte)106));
                    hookMapField.setAccessible(true);
                    hookMap = (HashMap)hookMapField.get(bridgeClass);
                    overrideField = bridgeClass.getDeclaredField(decodeString((byte)encodedData[212], 130, (byte)(-encodedData[446])));
                    overrideField.setAccessible(true);
                    bridgeInvoker = bridgeClass.getDeclaredMethod(decodeString((byte)encodedData[31], 452, (byte)((flags) & 0x170)), Member.class, Object.class, Object[].class);
                    hookParamClass = Class.forName(decodeString((byte)(-encodedData[32]), (short)encodedData[151], (byte)(-encodedData[446])), true, ClassLoader.getSystemClassLoader());
                    // The result is unused. The lookup only confirms that the method exists, and a
                    // missing one ends in the catch.
                    bridgeClass.getDeclaredMethod(decodeString((byte)encodedData[212], (short)(-encodedData[136]), (byte)108), Member.class, hookParamClass);
                } catch (Exception e) {
                    // the members of the bridge class are not accessible
                }
            }
        } catch (ClassNotFoundException cnf) {
            // When the bridge class is absent, HOOK is still flagged if the probe output contains
            // the decoded marker.
            String probeOutput = RuntimeProbe.readOutput(null);
            byte probeSeed = (byte)(-encodedData[8]);
            if (probeOutput.contains(decodeString(probeSeed, (short)(probeSeed | 0x88), (byte)111))) {
                flaggedKinds.add(DetectionType.HOOK);
            }
        }
        status.equals(DetectionStatus.LEGACY);
    }

    /**
     * Reads the content of a file up to the first delimiter. An empty string is returned if
     * <code>isSuspiciousFile</code> returns false, if the file is not a regular file or if it cannot be read.
     * @param path file path as string
     * @param delimiter delimiter of the string
     * @param detector detector instance that will hold the detections
     */
    public static String readFileContent(String path, String delimiter, Detector detector) {
        // The File is built through invokeHookedMember first, so a hook on the File(String)
        // constructor is reported before any read.
        File file = createFile(path, detector);
        if (file == null) {
            return "";
        }

        // only read files for which isSuspiciousFile reports true
        if (!isSuspiciousFile(file, detector)) {
            return "";
        }

        if (! file.isFile()) {
            return "";
        }

        try {
            String retrieved = "";
            // Only the first token up to the delimiter is returned. An empty file gives "".
            // Failing to open the file lands in the IOException catch.
            Scanner in = new Scanner(new FileInputStream(file)).useDelimiter(delimiter);
            if (in.hasNext()) {
                retrieved = in.next();
            }
            in.close();
            return retrieved;
        } catch (IOException ioe) {
            return "";
        }
    }

    /**
     * Runs a command in a spawned process and returns its standard output followed by its error output.
     * @param cmd command to run
     * @param runAsRoot when set, an empty string is returned on API levels below 19 and on some releases
     * @param detector <code>Detector</code> to relay possible detections
     * @return output of the command
     */
    public static String runCommand(String cmd, boolean runAsRoot, Detector detector) {
        return executeCommand(new String[]{cmd}, runAsRoot, detector);
    }

    /**
     * Collects the detection types that apply to the member.
     * @param member the reflective member to check for
     * @return list of detection types found for the member, empty if none
     */
    private static ArrayList<DetectionType> findHookReasons(Member member) {
        // Fields and any other Member kinds are rejected.
        if (!(member instanceof Method) && !(member instanceof Constructor)) {
            throw new IllegalArgumentException(decodeString((byte)encodedData[10], 301, (byte)encodedData[370]));
        }
        ArrayList<DetectionType> reasons = new ArrayList<>(0);
        // members are only checked against the bridge when it has been found
        if (flaggedKinds.contains(DetectionType.HOOK)) {
            int accessFlags = getAccessFlags(member);
            // When HOOK came from the probe output, hookMap is null and only these two flag bits
            // decide.
            if ((accessFlags & Modifier.NATIVE) != 0
                    || (accessFlags & 0x10000000) != 0
                    || (hookMap != null && hookMap.keySet().contains(member))) {
                reasons.add(DetectionType.HOOK);
            }
        }
        if (flaggedKinds.isEmpty() || flaggedKinds.contains(DetectionType.NATIVE_HOOK)) {
            if ((member.getModifiers() & Modifier.NATIVE) != 0) {
                reasons.add(DetectionType.NATIVE_HOOK);
            }
        }
        return reasons;
    }

    /**
     * This helper method retrieves the access flags for the member.
     * With the MODERN status on API levels 21 and 22 they are read from the runtime; otherwise, or if that fails,
     * the flags from <code>Member.getModifiers()</code> are returned.
     */
    private static int getAccessFlags(Member member) {
        if (!(member instanceof Method) && !(member instanceof Constructor)) {
            throw new IllegalArgumentException(decodeString((byte)encodedData[10], 301, (byte)encodedData[370]));
        }
        try {
            // UNKNOWN and LEGACY both use the plain modifiers.
            if (status != DetectionStatus.MODERN) {
                return member.getModifiers();
            }
            if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                Class<?> cls = Class.forName(decodeString((byte)(-encodedData[42]), 99, (byte)97));
                Field field_artMethod = cls.getDeclaredField(decodeString((byte)encodedData[455], (short)(-encodedData[312]), (byte)(-encodedData[312])));
                field_artMethod.setAccessible(true);

                Class<?> artMethodClass = Class.forName(decodeString((byte)(-encodedData[33]), 397, (byte)97));
                Field field_accessFlags = artMethodClass.getDeclaredField(decodeString((byte)encodedData[60], (short)(-encodedData[330]), (byte)(-encodedData[312])));
                field_accessFlags.setAccessible(true);
                Object artMethod = field_artMethod.get(member);
                int accessFlags = field_accessFlags.getInt(artMethod);

                return accessFlags;
            }
            return member.getModifiers();
        } catch (Throwable t) {
            return member.getModifiers();
        }
    }

    /**
     * This helper method invokes the provided member. If the member is reported as hooked, it is invoked through
     * the bridge class.
     */
    @SuppressWarnings("unchecked")
    private static Object invokeHookedMember(Member member, Object target, Object[] params, Detector detector)
                throws IllegalAccessException, InstantiationException, InvocationTargetException {
        List<DetectionType> reasons = findHookReasons(member);
        if (detector != null) {
            detector.types.addAll(reasons);
        }
        // Only a single HOOK reason takes the bridge path. HOOK together with NATIVE_HOOK falls
        // through to a direct call, although both reasons were already passed to the detector.
        if (!reasons.isEmpty() && reasons.size() == 1) {
            switch (reasons.get(0)) {
                case HOOK:
                    if (detector != null) {
                        detector.updateMode(true);
                    }
                    // For constructors the override field is raised around newInstance. For
                    // methods it is raised only on API levels 21 and 22, and other levels call the
                    // bridge invoker without it.
                    if (!(member instanceof Method)) {
                        overrideField.setBoolean(bridgeClass, true);
                        try {
                            return ((Constructor)member).newInstance(params);
                        } finally {
                            overrideField.setBoolean(bridgeClass, false);
                        }
                    }
                    if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                        overrideField.setBoolean(bridgeClass, true);
                        try {
                            return bridgeInvoker.invoke(bridgeClass, member, target, params);
                        } finally {
                            overrideField.setBoolean(bridgeClass, false);
                        }
                    }
                    return bridgeInvoker.invoke(bridgeClass, member, target, params);
                default:
                    break;
            }
        }

        if (detector != null) {
            detector.updateMode(false);
        }
        if (!(member instanceof Constructor)) {
            return ((Method)member).invoke(target, params);
        }
        else {
            return ((Constructor)member).newInstance(params);
        }
    }

    // Each decoded byte is derived from the previous one and the next byte of encodedData.
    private static String decodeString(short length, int offset, byte seed) {
        int index = 0;
        int position = offset + 4;
        byte[] data = encodedData;
        int value = seed + 9;
        byte[] decoded = new byte[length + 1];
        while (true) {
            position++;
            decoded[index] = (byte)value;
            if (index++ == length) {
                break;
            }
            value = value - data[position] - 11;
        }
        // The hibyte constructor uses 0 as the upper byte, so each byte becomes one char in the
        // range 0 to 255. Interning makes equal results share one instance.
        return new String(decoded, 0).intern();
    }

    /**
     * Calls three boolean methods of the file through <code>invokeMethod</code>, so that hooks on them are reported.
     * If the calls fail, <code>File.exists()</code> decides.
     * @param file File instance to check
     * @param detector <code>Detector</code> to relay possible detections
     * @return true if any of the calls returns true, false otherwise
     */
    private static boolean isSuspiciousFile(File file, Detector detector) {
        try {
            // The calls stop at the first true result, so later methods are not invoked and hooks
            // on them are not reported.
            boolean s = (Boolean)invokeMethod(decodeString((byte)(-encodedData[8]), 392, (byte)92), file, null, null, detector);
            if (s) return true;
            s = (Boolean)invokeMethod(decodeString((byte)encodedData[60], 471, (byte)((flags) & 0x170)), file, null, null, detector);
            if (s) return true;
            s = (Boolean)invokeMethod(decodeString((byte)(-encodedData[8]), 180, (byte)((flags) & 0x170)), file, null, null, detector);
            return s;
        } catch (Exception ex) {
            new RuntimeException();
            // fall back to a direct check when the calls fail
            return file.exists();
        }
    }

    /**
     * This method creates a new file instance through the <code>File(String)</code> constructor, invoked via
     * <code>invokeHookedMember</code>. If that fails, the constructor is called directly. Note that no checks
     * are done whether the created file really exists.
     * @param path file path as a string
     * @param detector <code>Detector</code> to relay possible detections
     * @return File instance for file path
     */
    public static File createFile(String path, Detector detector) {
        try {
            Constructor<File> constructor = File.class.getConstructor(new Class[]{String.class});
            // File.class is passed as target but is not used for constructors. Any failure,
            // reflective or not, falls back to the constructor called directly.
            return (File)invokeHookedMember(constructor, File.class, new Object[]{path}, detector);
        } catch (Exception ex) {
            return new File(path);
        }
    }


    /**
     * Same as <code>isSuspiciousFile</code> for a file path.
     * @param path file path as a string
     * @param detector <code>Detector</code> to relay possible detections
     * @return result of <code>isSuspiciousFile</code> for the path
     */
    public static boolean isSuspiciousPath(String path, Detector detector) {
        return isSuspiciousFile(createFile(path, detector), detector);
    }

    /**
     * This method invokes the named public method through <code>invokeHookedMember</code>.
     * @param methodName name of method
     * @param target object on which we are operating. If it is a <code>Class</code>, the method is looked up on it.
     * @param paramTypes parameter types of method, null for none
     * @param args arguments of method
     * @param detector <code>Detector</code> to relay possible detections
     * @return the object returned by the method, or null if instantiation failed
     */
    @SuppressWarnings("unchecked")
    public static Object invokeMethod(String methodName, Object target, Class[] paramTypes, Object[] args, Detector detector) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clazz;
        // A Class target is also passed as the receiver, which Method.invoke ignores for static
        // methods. A null target throws NullPointerException.
        if (target instanceof Class) {
            clazz = (Class)target;
        } else {
            clazz = target.getClass();
        }
        if (paramTypes == null) {
            paramTypes = new Class[0];
        }
        // getMethod finds only public methods, inherited ones included. NoSuchMethodException
        // propagates to the caller.
        Method method = clazz.getMethod(methodName, paramTypes);
        try {
            return invokeHookedMember(method, target, args, detector);
        } catch (InstantiationException ex) {
            new RuntimeException();
        }
        return null;
    }

    /**
     * Runs the first command in a spawned process and returns its standard output followed by its error output.
     * Failures are thrown as exceptions without being declared.
     * @param cmd commands, of which only the first one is run
     * @param runAsRoot when set, an empty string is returned on API levels below 19 and on some releases
     * @param detector <code>Detector</code> to relay possible detections
     * @return output of the command
     */
    private static String executeCommand(String[] cmd, boolean runAsRoot, Detector detector) {
        // With runAsRoot set, nothing is run on API levels below 19 or when the release string
        // starts with the decoded prefix.
        if (runAsRoot && (Build.VERSION.SDK_INT < 19
                || Build.VERSION.RELEASE.startsWith(decodeString((byte)encodedData[15], (short)(encodedData[316] + 2 - 1), (byte)encodedData[10])))) {
            return "";
        }
        try {
            String methodName = decodeString((byte)encodedData[56], 449, (byte)92);
            short processOffset = (short)(flags & 0x170);
            // The process is started through invokeMethod so that a hook on the runtime's exec
            // method is reported. The command itself is fed through stdin, not through arguments.
            Process process = (Process) invokeMethod(methodName, Runtime.getRuntime(), new Class[]{String[].class, String[].class, File.class}, new Object[] {
                    new String[] {
                            decodeString((byte)encodedData[34], processOffset, (byte)((processOffset ^ 0xa) | (processOffset & 0xa)))
                    }, null, null }, detector
            );
            // Both streams are drained on their own threads before stdin is written, so a process
            // that fills a pipe buffer cannot block while it waits for input.
            final OutputCollector stdOut = new OutputCollector (process.getInputStream());
            final OutputCollector stdErr = new OutputCollector (process.getErrorStream());
            final DataOutputStream stdIn = new DataOutputStream(process.getOutputStream());
            stdOut.start();
            stdErr.start();
            try {
                // only the first command is written
                for (int i = 0; i <= 0; i++) {
                    stdIn.write(
                            (cmd[i] + decodeString((byte)encodedData[36], (short)((byte)encodedData[36] | 0x4A), (byte)encodedData[34]))
                                    .getBytes(decodeString((byte)encodedData[15], 186, (byte)(-encodedData[267])))
                    );
                    stdIn.flush();
                }
                // A second decoded string follows the command, in the same charset.
                stdIn.write(decodeString((byte)encodedData[15], 217, (byte)92).getBytes(decodeString((byte)encodedData[15], 186, (byte)(-encodedData[267]))));
                stdIn.flush();
                process.waitFor();
                try {
                    stdIn.close();
                } catch (IOException e){}
                // The collectors are joined only after the process has exited, so their output is
                // complete when it is read.
                stdOut.join();
                stdErr.join();
            } catch (InterruptedException intEx) {
                process.destroy();
                throw intEx;
            } catch (Throwable t) {
                // Any other failure destroys the process before the failure is rethrown.
                process.destroy();
                throw t;
            }
            process.destroy();
            return stdOut.output.toString() + stdErr.output.toString();
        } catch (InvocationTargetException itx) {
            // Unchecked causes are rethrown as they are, and an IOException is rethrown
            // undeclared. Any other cause falls through to the generic IOException at the end.
            Exception e = (Exception)itx.getCause();
            if (e instanceof NullPointerException) {
                throw (RuntimeException)e;
            }
            if (e instanceof IllegalArgumentException) {
                throw (RuntimeException)e;
            }
            if (e instanceof SecurityException) {
                throw (RuntimeException)e;
            }
            if (e instanceof IOException) {
                throw rethrow(e);
            }
        } catch (InterruptedException intEx) {
            throw rethrow(intEx);
        } catch (Exception e) {
            // reported as the IOException below
        }
        throw rethrow(new IOException(decodeString((byte)(-encodedData[33]), 423, (byte)encodedData[43])));
    }

    // Throws the given exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
