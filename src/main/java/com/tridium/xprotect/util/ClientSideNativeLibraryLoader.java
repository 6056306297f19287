/*
 * On first initialization of this class a static block makes sure BAJA_HOME/bin exists and copies
 * three files out of the xprotect module's nativeLib folder into it, replacing any older copies.
 * findNreBin has to run before any extraction, because extractLibraryFromThisModule writes into
 * bajaBinDir. IO failures are logged rather than thrown, so class loading goes on even when a copy
 * fails.
 */
package com.tridium.xprotect.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.file.FileUtil;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;

/**
 * ClientSideNativeLibraryLoader copies the VideoOS.Platform dlls and the bridge service executable
 * from the xprotect module to the BAJA_HOME/bin directory.
 *
 */
public class ClientSideNativeLibraryLoader {
	protected static Log log = Log.getLog("xprotect.load");
	protected static String bajaBinDirStr;
	protected static File bajaBinDir;

	static {
		// Order matters: this sets bajaBinDir, which each extraction below resolves its target
		// file against.
		findNreBin();
		extractLibraryFromThisModule("VideoOS.Platform.dll");
		extractLibraryFromThisModule("VideoOS.Platform.SDK.dll");
		extractLibraryFromThisModule("XProtectBridgeService.exe");
	}
	protected static void findNreBin() {
		File base = Sys.getBajaHome();
		bajaBinDir = new File(base, "bin");
		bajaBinDir.mkdir();
		bajaBinDirStr = bajaBinDir.getAbsolutePath();
	}
	protected static void extractLibraryFromThisModule(String fileName) {

		String libDir = "module://xprotect/nativeLib";
		BOrd libModuleOrd = BOrd.make(libDir + "/" + fileName);
		BIFile dllFile = (BIFile) libModuleOrd.get();
		File existingLibFile = new File(bajaBinDir, fileName);
		//if it exists, delete the file first, then recreate it.
		if (existingLibFile.exists()) {
			// A failed delete is only logged, and the copy below still tries to overwrite the
			// file.
			try {
				FileUtil.delete(existingLibFile);
			} catch (IOException e) {
				log.error("exception occurred while deleting the existing file " + fileName, e);
			}
		}
		try {
			InputStream dllInputStream = dllFile.getInputStream();
			FileOutputStream dllFileStream;
			try {
				dllFileStream = new FileOutputStream(existingLibFile);
			} catch (IOException e) {
				dllInputStream.close();
				throw e;
			}
			// Copies in 40960-byte chunks and writes only the count actually read, so a short
			// final read of 1000 bytes writes exactly 1000 bytes.
			byte[] buf = new byte[40960];
			try {
				while (true) {
					int numCountRead = dllInputStream.read(buf);
					if (log.isTraceOn()) {
						log.trace("40K.");
					}
					if (numCountRead == -1)
						break;
					else
						dllFileStream.write(buf,0,numCountRead);
				}
			}
			finally {
				dllFileStream.flush();
				dllFileStream.close();
				dllInputStream.close();
			}
		} catch (IOException ioe) {
			log.error("IO exception occurred while transferring " + fileName + " to client.", ioe);
		}
	}
}
