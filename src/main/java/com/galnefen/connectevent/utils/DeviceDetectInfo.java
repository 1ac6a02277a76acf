/*
 * Builds a JSON string of video encode and decode limits from simple device checks, plus a JSON
 * report of camera and audio availability. A gate made of network support, API level 14 or higher
 * and at least 768 MB total on the data partition decides between real limits and all zeros. Core
 * count and maximum CPU frequency then pick one of three tiers. In each tier a value is the
 * smaller of the built-in default JSON value and the tier cap. Results are kept in static fields,
 * and the final JSON is built from those fields.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.galnefen.connectevent.base.ManageLog;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetectInfo {
			
		/**
		 * Hold the values from the last computation; if a branch throws JSONException, the values
		 * from an earlier call, or 0 on the first call, are serialized.
		 */
		private static int camera_size;
		private static int dev_enc_size_max;
		private static int dev_enc_fr_max;
		private static int dev_enc_bitrate_max;
		private static int screen_size;
		private static int dev_dec_size_max;
		private static int dev_dec_fr_max;
		private static int dev_dec_bitrate_max;

		// accepts "cpu" followed only by digits
		private final static FileFilter CPU_FILTER = new FileFilter() {  
				@Override  
				public boolean accept(File pathname) {  
						String path = pathname.getName();  
						if(path.startsWith("cpu")) {  
								// Every character after the prefix must be a digit: cpu3 passes,
								// cpufreq fails at f, and a bare cpu passes because the loop never
								// runs.
								for(int i = 3; i < path.length(); i++) {  
										if(path.charAt(i) < '0' || path.charAt(i) > '9') {  
												return false; 
										}  
								}  
								return true;  
						}  
						return false;  
				}  
		};   			
			
			
		 public static String getDeviceMyAbility(Context context) {
				 	
				// These defaults act as the caps of the top tier and are all at least as large as
				// the default JSON values, so that tier returns the defaults unchanged.
				int DefaultCamera_size = 16;
				int DefaultDev_enc_size_max = 16;
				int DefaultDev_enc_fr_max = 15;
				int DefaultDev_enc_bitrate_max = 1024;
				int DefaultScreen_size = 16;
				int DefaultDev_dec_size_max = 16;
				int DefaultDev_dec_fr_max = 15;
				int DefaultDev_dec_bitrate_max = 1024;

			
				/*1 critical params		
			(a) CPU core count >=4*/
				String videoAbility = "";
				int coreNum =getNumberOfCPUCores();
			/*(b) main frequency >= 1.0*/
				float coreFreg = getMaxCpuFreq() ;

				// The storage check measures the total size of the data partition, not free space
				// or RAM; if any of the three checks fails, all eight limits become 0.
				if(NetWorkUtil.isGoodNetSupportVideo(context) && Build.VERSION.SDK_INT >=14 && getTotalInternalMemorySizeByM() >= 768) {				

					/*according to coreNum&&coreFreg set the value finally*/
					if(coreNum >= 4 ) {
				
							 // Top tier, for four or more cores. Example: camera_size 16 is not
							 // below 16, so the cap 16 is used; screen_size 4 < 16 gives 4;
							 // dev_dec_bitrate_max 512 < 1024 gives 512.
							 try {
									JSONObject td = new JSONObject(getDefaultAbility());						
									camera_size =		(td.getInt("camera_size") < DefaultCamera_size) ? td.getInt("camera_size") :  DefaultCamera_size	;
									dev_enc_size_max = 	(td.getInt("dev_enc_size_max") < DefaultDev_enc_size_max) ? td.getInt("dev_enc_size_max") : DefaultDev_enc_size_max	;
									dev_enc_fr_max = 	(td.getInt("dev_enc_fr_max") < DefaultDev_enc_fr_max) ? td.getInt("dev_enc_fr_max") : DefaultDev_enc_fr_max		;
									dev_enc_bitrate_max =	(td.getInt("dev_enc_bitrate_max") < DefaultDev_enc_bitrate_max) ? td.getInt("dev_enc_bitrate_max") : DefaultDev_enc_bitrate_max	;
									screen_size =		(td.getInt("screen_size") < DefaultScreen_size) ? td.getInt("screen_size") : DefaultScreen_size	;
									dev_dec_size_max = 	(td.getInt("dev_dec_size_max") < DefaultDev_dec_size_max) ? td.getInt("dev_dec_size_max") : DefaultDev_dec_size_max	;
									dev_dec_fr_max = 	(td.getInt("dev_dec_fr_max") < DefaultDev_dec_fr_max) ? td.getInt("dev_dec_fr_max") : DefaultDev_dec_fr_max		;
									dev_dec_bitrate_max = 	(td.getInt("dev_dec_bitrate_max") < DefaultDev_dec_bitrate_max) ? td.getInt("dev_dec_bitrate_max") : DefaultDev_dec_bitrate_max;
									} catch (JSONException e1) {
											e1.printStackTrace();
									} 
				
			
				} else if(coreNum >= 2 && coreFreg >= 1)	{
						
					 	 // Middle tier, for at least two cores at 1 GHz or faster. It lowers the
					 	 // encoder values, for example camera_size 16 to 4, dev_enc_fr_max 15 to
					 	 // 10 and dev_enc_bitrate_max 1024 to 400, while the decoder defaults stay
					 	 // below their caps.
					 	 try {
							JSONObject td = new JSONObject(getDefaultAbility());
							
								camera_size = (td.getInt("camera_size") < 4) ? td.getInt("camera_size") : 4;
								dev_enc_size_max = (td.getInt("dev_enc_size_max") < 4) ? td.getInt("dev_enc_size_max"):4;
								dev_enc_fr_max = (td.getInt("dev_enc_fr_max") < 10) ? td.getInt("dev_enc_fr_max") : 10;
								dev_enc_bitrate_max = (td.getInt("dev_enc_bitrate_max") < 400) ? td.getInt("dev_enc_bitrate_max") : 400 ;
								screen_size = (td.getInt("screen_size")<16) ? td.getInt("screen_size") : 16;
								dev_dec_size_max = (td.getInt("dev_dec_size_max") < 16) ? td.getInt("dev_dec_size_max") : 16 ;							
								dev_dec_fr_max = (td.getInt("dev_dec_fr_max") < 15) ?  td.getInt("dev_dec_fr_max"): 15 ;							
								dev_dec_bitrate_max = (td.getInt("dev_dec_bitrate_max") < 1024) ? td.getInt("dev_dec_bitrate_max") : 1024;
							
						} catch (JSONException e) {
							ManageLog.D("DD", "JSONException=" + e.toString());
								e.printStackTrace();
						} 
				
				}	else {
					
					
					 // Lowest tier. It also caps screen and decoder values at 4, 4, 10 and 400, so
					 // with the defaults dev_dec_bitrate_max drops from 512 to 400.
					 try {
							JSONObject td = new JSONObject(getDefaultAbility());
							
								camera_size = (td.getInt("camera_size") < 4) ? td.getInt("camera_size") : 4;
								dev_enc_size_max = (td.getInt("dev_enc_size_max") < 4) ? td.getInt("dev_enc_size_max"):4;
								dev_enc_fr_max = (td.getInt("dev_enc_fr_max") < 10) ? td.getInt("dev_enc_fr_max") : 10;
								dev_enc_bitrate_max = (td.getInt("dev_enc_bitrate_max") < 400) ? td.getInt("dev_enc_bitrate_max") : 400 ;
								screen_size = (td.getInt("screen_size")<4) ? td.getInt("screen_size") : 4;
								dev_dec_size_max = (td.getInt("dev_dec_size_max") < 4) ? td.getInt("dev_dec_size_max") : 4 ;							
								dev_dec_fr_max = (td.getInt("dev_dec_fr_max") < 10) ?  td.getInt("dev_dec_fr_max"): 10 ;							
								dev_dec_bitrate_max = (td.getInt("dev_dec_bitrate_max") < 400) ? td.getInt("dev_dec_bitrate_max") : 400;
							
						} catch (JSONException e) {
							ManageLog.D("DD", "JSONException=" + e.toString());
								e.printStackTrace();
						}
					
				}  
					
				} else {

	        			 try {
				 							// The parsed object is not used; all eight limits are
				 							// simply set to 0.
				 							new JSONObject(getDefaultAbility());				 													
																dev_enc_size_max  =  0	 ;
																dev_enc_fr_max  = 0  ;
																dev_enc_bitrate_max =  0  ;
																screen_size =  0  ;
																dev_dec_size_max  =  0  ;
																dev_dec_fr_max  =  0  ;
																dev_dec_bitrate_max =  0;
																camera_size = 0;
											
						} catch (JSONException e) {
								ManageLog.D("DD", "JSONException=" + e.toString());
								e.printStackTrace();
						}
				
				} 
				
				
				// If serialization throws, the method returns the empty string it started with.
				try {
							videoAbility = new JSONObject()
							.put("camera_size", camera_size)
							.put("dev_enc_size_max", dev_enc_size_max)
							.put("dev_enc_fr_max", dev_enc_fr_max)
							.put("dev_enc_bitrate_max", dev_enc_bitrate_max)
							.put("screen_size", screen_size)
							.put("dev_dec_size_max", dev_dec_size_max)
							.put("dev_dec_fr_max", dev_dec_fr_max)
							.put("dev_dec_bitrate_max", dev_dec_bitrate_max).toString();
					
				} catch (JSONException e) {
					ManageLog.D("DD", "JSONException=" + e.toString());
						e.printStackTrace();
					}
				
				ManageLog.D("DD", "videoAbility=" + videoAbility);
				
			 return videoAbility;
		}
	 	 
		public static float getMaxCpuFreq() {  
			String result = "";  
			InputStream is = null;  
			// The 1.1 fallback survives only when the read text is empty or fails to parse as a
			// float.
			float curCpuFreq = (float) 1.100000;

			try {  
				// Runs cat as a child process and collects its standard output 24 bytes at a time.
				String[] param = { "/system/bin/cat",  "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
				ProcessBuilder pb = new ProcessBuilder(param);  
				Process process = pb.start();  
		
				is = process.getInputStream();  
				byte[] bytes = new byte[24];
				while(is.read(bytes) != -1) {  
						result = result + new String(bytes);  
				}  
				is.close();  
			} catch (IOException e) {  
				e.printStackTrace();  
				result = "1.1";
			}

		ManageLog.D("DD", "getMaxCpuFreq1=" + result);

		try {
			if (!"".equalsIgnoreCase(result)) {
				// The sysfs value is in kHz, so dividing twice by 1000 gives GHz; for example
				// "1500000" becomes 1.5.
				curCpuFreq = Float.parseFloat(result) / 1000 / 1000; 
			}
				
		} catch(java.lang.Exception ex) {}


		ManageLog.D("DD", "getMaxCpuFreq2=" + curCpuFreq);

		return curCpuFreq;
	}
			
			
		 /*
		  * Counts the cpuN entries under "/sys/devices/system/cpu".
		  */
		 public static int getNumberOfCPUCores() {  
				// API 10 and below return 1 without reading sysfs, so those devices can only reach
				// the lowest tier.
				if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {  
						// Gingerbread and older are treated as single core.
					return 1; 
				}  
				int cores;  
				try {  
						// listFiles returns null when the directory cannot be listed, and the
						// NullPointerException handler below turns that into 0 cores.
						cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;  
				} catch(SecurityException e) {  
						cores = 0;  
				} catch(NullPointerException e) {  
						cores = 0;  
				}
				return cores;
		 }
			

		 public static long getTotalInternalMemorySizeByM(){  
			 File path = Environment.getDataDirectory();  
			 StatFs stat = new StatFs(path.getPath());  
			 long blockSizeL = stat.getBlockSize();  
			 long blockCountL = stat.getBlockCount();  
			 // Both divisions are integer divisions, so the MB value is already truncated and
			 // Math.round changes nothing; for example 4096-byte blocks times 262144 blocks gives
			 // 1024.
			 long result = Math.round(((blockSizeL * blockCountL)/1024)/1024); 	 
			 
			 ManageLog.D("DD", "result" + result);
			 return result;  
			}
		 
		 /**
		  * Any JSONException leaves the result as an empty string.
		  */
		 public static String getAuthority() {
			 String isAuthority = "";
			 try {
							isAuthority = new JSONObject()
							.put("isCameraAvailable", getCameraAbility())
							.put("isAudioAvailable",CommonUtil.isRecordUsefull())
							.put("isCamerasAvailable",CommonUtil.isCameraCanUse()).toString();
			} catch (JSONException e) {
							e.printStackTrace();
			}
			return isAuthority;
		 }


		public static boolean getCameraAbility(){
			boolean result = true;
			Camera mCamera = null;
			try{
				// Opens the default camera only as a probe; any exception counts as unavailable,
				// and a camera that opened is released at once in the finally block.
				mCamera = Camera.open();
			}catch(Exception e){
				result = false;
			}finally{
				if(mCamera!=null)
				mCamera.release();
			}
			return result;
		}

		 

		public static String getDefaultAbility() {
			 // The tabs after the colons are JSON whitespace; the parsed values are 16, 16, 15,
			 // 1024, 4, 4, 10 and 512.
			 return "{\"camera_size\":\t"+ 16 +",\"dev_enc_size_max\":\t" + 16 + ",\"dev_enc_fr_max\":\t" 
				+ 15 + ",\"dev_enc_bitrate_max\":\t" + 1024 + ",\"screen_size\":\t" + 
				4 + ",\"dev_dec_size_max\":\t" + 4 + ",\"dev_dec_fr_max\":\t" + 10 + ",\"dev_dec_bitrate_max\":" + 512 +"}";			 
		 }
	

}
