package com.melrivel.netspeed.storage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The CPU's cores and, from the first core's cpufreq files, its frequencies in KHz and governors.
 * A file that is missing or unreadable gives 0 or an empty text.
 */
public class CpuInfo {

    /** The first core's cpufreq folder. */
    static File cpufreq = new File("/sys/devices/system/cpu/cpu0/cpufreq");

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getMaxFrequency() {
        return readNumber("cpuinfo_max_freq");
    }

    public static long getMinFrequency() {
        return readNumber("cpuinfo_min_freq");
    }

    /** The number of frequency steps that the CPU can run at. */
    public static int getFrequencyLevel() {
        String frequencies = read("scaling_available_frequencies");
        return frequencies.isEmpty() ? 0 : frequencies.split("\\s+").length;
    }

    /** The governors that the CPU supports, separated by spaces. */
    public static String getCurrentGovernor() {
        return read("scaling_available_governors");
    }

    private static long readNumber(String name) {
        try {
            return Long.parseLong(read(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String read(String name) {
        try {
            return new String(Files.readAllBytes(new File(cpufreq, name).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
