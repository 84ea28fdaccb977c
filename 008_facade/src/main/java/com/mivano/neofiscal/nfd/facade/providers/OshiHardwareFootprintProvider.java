/*
 * Derives a machine fingerprint through the OSHI library and returns its MD5 hash. Only the
 * computer model, the baseboard serial number and the path the code was loaded from feed the hash.
 * The first disk's model and serial and the host name are gathered as well, but they are used only
 * when the caller asks for a file. That file also records the OS description. An empty model,
 * serial, disk value or host name is replaced by the marker "UNKNOWN".
 */
package com.mivano.neofiscal.nfd.facade.providers;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.HashUtils;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.providers.HardwareFootprintProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import oshi.SystemInfo;
import oshi.hardware.ComputerSystem;
import oshi.hardware.HWDiskStore;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.software.os.OperatingSystem;

public class OshiHardwareFootprintProvider implements HardwareFootprintProvider {
    /**
     * One SystemInfo and its hardware and OS views are created once, when the class loads, and are
     * shared by every instance and call.
     */
    private final static SystemInfo systemInfo = new SystemInfo();
    private final static HardwareAbstractionLayer hardwareAbstractionLayer = systemInfo.getHardware();
    private final static OperatingSystem operatingSystem = systemInfo.getOperatingSystem();

    @NotNull
    @Override
    public String get(boolean saveInFile) {
        ComputerSystem computerSystem = hardwareAbstractionLayer.getComputerSystem();
        // Disks are sorted by serial so that the disk picked below is the same one however OSHI
        // happens to enumerate them.
        List<HWDiskStore> physicalDisks = Arrays.stream(hardwareAbstractionLayer.getDiskStores()).sorted(Comparator.comparing(HWDiskStore::getSerial)).collect(Collectors.toList());

        String physicalDiskSerialNumber = Is.notEmpty(physicalDisks) ? physicalDisks.get(0).getSerial() : "UNKNOWN";
        String physicalDiskModelNumber = Is.notEmpty(physicalDisks) ? physicalDisks.get(0).getModel() : "UNKNOWN";
        String computerModel = Is.notEmpty(computerSystem.getModel()) ? computerSystem.getModel() : "UNKNOWN";
        String motherBoardSerialNumber = Is.notEmpty(computerSystem.getBaseboard().getSerialNumber()) ? computerSystem.getBaseboard().getSerialNumber() : "UNKNOWN";
        String computerName = Is.notEmpty(operatingSystem.getNetworkParams().getHostName()) ? operatingSystem.getNetworkParams().getHostName() : "UNKNOWN";
        String applicationStartupPath = getClass().getProtectionDomain().getCodeSource().getLocation().getPath();

        // The parts are joined without separators, and disk data and host name are left out, so
        // swapping disks or renaming the host does not change the hash.
        String hardwareFootPrint = computerModel + motherBoardSerialNumber + applicationStartupPath;

        // The file records seven values, more than the three that feed the hash.
        if (saveInFile) {
            String[] hardwareFootPrintInfo = new String[]{operatingSystem.toString(), computerModel, motherBoardSerialNumber, physicalDiskModelNumber, physicalDiskSerialNumber, computerName, applicationStartupPath};
            saveInFile(hardwareFootPrintInfo);
        }

        return HashUtils.getMd5Hash(hardwareFootPrint);
    }

    private void saveInFile(String[] hardwareFootPrintInfo) {
        try {
            // The file goes to the process working directory and is replaced on each call, written
            // as UTF-8.
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream("./HardwareInfo.txt"), StandardCharsets.UTF_8);

            writer.write(String.format("[OperatingSystem] = '%s'\n", hardwareFootPrintInfo[0]));
            writer.write(String.format("[ComputerModel] = '%s'\n", hardwareFootPrintInfo[1]));
            writer.write(String.format("[MotherBoardSerialNumber] = '%s'\n", hardwareFootPrintInfo[2]));
            // Disk model and serial are trimmed only for the file; the untrimmed values are the
            // ones held in the array.
            writer.write(String.format("[PhysicalDiskModelNumber] = '%s'\n", hardwareFootPrintInfo[3].trim()));
            writer.write(String.format("[PhysicalDiskSerialNumber] = '%s'\n", hardwareFootPrintInfo[4].trim()));
            writer.write(String.format("[ComputerName] = '%s'\n", hardwareFootPrintInfo[5]));
            writer.write(String.format("[ApplicationStartupPath] = '%s'\n", hardwareFootPrintInfo[6]));
            writer.close();
        } catch (IOException e) {
            Log.error(e);
        }
    }
}
