/*
 * Static helpers for an Android app: number and date formatting, phone and ID-card checks, masking
 * of personal data, file paths and cache directories, hashing, serialization copies, and network
 * and screen queries. No mutable state is shared; the class holds only constants. The ID-card path
 * runs IsIDCardNum through calculateVerifyCode and getBirthDayPart, and getBirthAndSexByIdNo reads
 * fields only after that check passes. md5 hashes the serialized bytes from toByteArray, and
 * formatDate(String, ...) parses and then hands off to formatDate(Date, ...). The storage helpers
 * all choose external storage when it is mounted or not removable, and app-internal storage
 * otherwise.
 */
package com.synenex.youyu.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	/**
	 * Pattern for the eight digits at index 6 to 13 of an ID number, as cut by getBirthDayPart.
	 */
	private final static String BIRTH_DATE_FORMAT = "yyyyMMdd";
	/**
	 * 17 digits followed by one check character.
	 */
	private final static int NEW_CARD_NUMBER_LENGTH = 18;

	private final static Date MINIMAL_BIRTH_DATE = new Date(-2209017600000l); // 1900-01-01
	/**
	 * Indexed by the weighted sum modulo 11, so its 11 entries cover every possible remainder.
	 */
	private final static char[] VERIFY_CODE = new char[] { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
	/**
	 * One weight for each of the first 17 digit positions, in order.
	 */
	private final static int[] VERIFY_CODE_WEIGHT = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/**
	 * 数字转换
	 * @param a
	 * @return
	 */
	public static String formatNumber(int a){
		// Example: 12345 divides to 1.2345, rounds to 1.2 and gives "1.2万"; 20000 gives "2.0",
		// whose decimal digit is '0', so it prints "2万"; 150000000 gives "1.5亿". Values below
		// 10000, negatives included, are printed unchanged.
		try {
			StringBuffer stringBuffer=new StringBuffer();
			BigDecimal baseUnit=new BigDecimal("10000");//1万
			BigDecimal baseUnitYi=new BigDecimal("100000000");//1亿
			BigDecimal source=new BigDecimal(a+"");

			String number="";
			String unit="";
			if(source.compareTo(baseUnit)<0){//比一万小
				stringBuffer.append(source.toString());
			}else if(source.compareTo(baseUnit)==0||source.compareTo(baseUnit)>0&&source.compareTo(baseUnitYi)<0){//大于一万小于一亿
				// Dividing by a power of ten always ends in an exact decimal, so divide() without
				// a scale cannot throw here.
				number=source.divide(baseUnit).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
				unit="万";
			}else if(source.compareTo(baseUnitYi)==0||source.compareTo(baseUnitYi)>0){
				number=source.divide(baseUnitYi).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
				unit="亿";
			}
			if(!("".equals(number))){
				int dotIndex=number.indexOf(".");
				if(dotIndex==-1){
					stringBuffer.append(number).append(unit);
				}else {
					// Keeps one decimal place only when it is non-zero.
					if(!number.substring(dotIndex+1, dotIndex+2).equals("0")){
						stringBuffer.append(number.substring(0, dotIndex+2)).append(unit);
					}else {
						stringBuffer.append(number.substring(0, dotIndex)).append(unit);
					}

				}
			}
			if(stringBuffer.length()==0){
				return 0+"";
			}
			return stringBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the plain number is returned.
			return a+"";
		}
	}

	/**
	 * 手机号码格式化133****2552
	 * @param str
	 * @return
	 */
	public static String formatPhone(String str) {
		// Precondition: a non-empty input needs at least 7 characters, or substring throws. It
		// keeps the first 3 characters and everything from index 7 on.
		if(TextUtils.isEmpty(str)) {
			return str;
		}
		return str.substring(0,3) + "****" + str.substring(7);
	}


	public static boolean IsIDCardNum(String cardNumber) {
		// The checks are chained on isValid, so each later check only counts if every earlier one
		// passed.
		boolean isValid = null != cardNumber && NEW_CARD_NUMBER_LENGTH == cardNumber.length();

		// verify all position is number
		for (int i = 0; isValid && i < (NEW_CARD_NUMBER_LENGTH - 1); i++) {
			char ch = cardNumber.charAt(i);
			isValid = isValid && '0' <= ch && '9' >= ch;
		}

		// Only an uppercase 'X' can match, because VERIFY_CODE holds no lowercase letter.
		isValid = isValid && calculateVerifyCode(cardNumber) == cardNumber.charAt(NEW_CARD_NUMBER_LENGTH - 1);

		try {
			// The parse runs even after an earlier check has failed; any exception, such as from a
			// too short string, lands in the catch and leaves the result false.
			Date date = new SimpleDateFormat(BIRTH_DATE_FORMAT).parse(getBirthDayPart(cardNumber));

			isValid = isValid && (null != date);
			isValid = isValid && date.before(new Date());
			isValid = isValid && date.after(MINIMAL_BIRTH_DATE);

			String birthDayPart1 = getBirthDayPart(cardNumber);
			// Formatting the parsed date back catches dates that a lenient parse rolled over:
			// "19990230" parses to March 2 and formats as "19990302", so the comparison fails.
			String birthDayPart2 = new SimpleDateFormat(BIRTH_DATE_FORMAT).format(date);
			isValid = isValid && birthDayPart1.equals(birthDayPart2);
		} catch (Exception e) {
			// missing, too short or unparsable birth date part
			isValid = false;
		}

		return isValid;
	}

	private static String getBirthDayPart(String cardNumber) {
		return cardNumber.substring(6, 14);
	}

	/**
	 * Returns null for any number that fails IsIDCardNum. Otherwise element 0 is the birth date as
	 * "yyyy-MM-dd", and element 1 comes from the 17th digit: odd gives 男, even gives 女.
	 */
	public static String[] getBirthAndSexByIdNo(String cardNumber) {
		if (IsIDCardNum(cardNumber)) {
			String[] info = new String[2];

			info[0] = cardNumber.substring(6,10) + "-" + cardNumber.substring(10,12) + "-" + cardNumber.substring(12,14);
			int sex = Integer.parseInt(cardNumber.substring(16, 17));
			info[1] = sex%2 == 0 ? "女" : "男";

			return info;
		}
		return null;
	}

	/**
	 * 计算身份证校验码
	 *
	 * @return 校验码
	 */
	private static char calculateVerifyCode(CharSequence characters) {
		// Each of the first 17 digits is multiplied by its weight and summed. For example, a sum
		// of 134 leaves remainder 2 and selects 'X'.
		int sum = 0;
		for (int i = 0; i < (NEW_CARD_NUMBER_LENGTH - 1); i++) {
			sum += (characters.charAt(i) - '0') * VERIFY_CODE_WEIGHT[i];
		}
		return VERIFY_CODE[sum % 11];
	}

	/**
	 * 获取手机硬件的相关信息
	 * @return
	 */
	public static String GetPhoneInfo(){

		// Builds one "label: value" line per Build field, for display or logging.
		StringBuffer sb = new StringBuffer();
		sb.append("品牌: ")
				.append(Build.BRAND)
				.append("\n手机型号: ")
				.append(Build.MODEL)
				.append("\nSDK版本: ")
				.append(Build.VERSION.SDK)
				.append("\n系统版本: " + Build.VERSION.RELEASE)
				.append("\n设备驱动: " + Build.DEVICE)
				.append("\n版本号: " + Build.DISPLAY)
				.append("\n主板: " + Build.BOARD)
				.append("\n指纹: " + Build.FINGERPRINT)
				.append("\nID: " + Build.ID)
				.append("\n制造商: " + Build.MANUFACTURER)
				.append("\n用户组: " + Build.USER)
				.append("\ncpu指令集: " + Build.CPU_ABI)
				.append("\ncpu指令集2: " + Build.CPU_ABI2);

		return sb.toString();
	}


	/**
	 * 校验密码：至少8位非空白字符，且包含大写字母、小写字母、数字、特殊字符中的至少三种
	 */
	public static boolean ValidateSimplePwd(String password){
		// Each negative lookahead rejects a string built from only one or two character classes,
		// such as "abcd1234" (lowercase and digits only). "Abcd1234" passes. \S{8,} then requires
		// at least 8 non-whitespace characters. Underscore counts as \w but as none of the four
		// classes, so it keeps a string from matching any of the two-class lookaheads. A null
		// password throws.
		String regex="^(?![A-Za-z]+$)(?![A-Z\\d]+$)(?![A-Z\\W]+$)(?![a-z\\d]+$)(?![a-z\\W]+$)(?![\\d\\W]+$)\\S{8,}$";
		if(password.matches(regex)){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 深复制数据
	 * @param list
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static <T> T CopyBySerialize(T list) throws IOException, ClassNotFoundException {
		// Round-trips the object through Java serialization in memory. Every object reachable from
		// it must be Serializable, or writeObject throws NotSerializableException.
		ByteArrayOutputStream bao=new ByteArrayOutputStream();
		ObjectOutputStream oos=new ObjectOutputStream(bao);
		oos.writeObject(list);
		ByteArrayInputStream bis=new ByteArrayInputStream(bao.toByteArray());
		ObjectInputStream ois=new ObjectInputStream(bis);
		return (T) ois.readObject();
	}

	/**
	 * 生成uuid
	 */
	public static String getUuidNum(){
		// Gives 32 uppercase hexadecimal characters.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "");
		return uuid.toUpperCase();
	}


	/***
	 *  设置焦点
	 * @param view
	 */
	public static void SetFocus(View view){
		// A view that is not focusable in touch mode ignores requestFocus while the device is in
		// touch mode, so both flags are set before asking for focus.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	/**
	 * 验证固定电话（必须带区号）
	 * @param phone
	 * @return
	 */
	public static boolean isFixedPhoneMustAreaCode(String phone) {
		if(phone==null||(phone!=null&&phone.trim().equals(""))){
			return false;
		}
		// Service numbers such as 10086 with a leading 0 would otherwise fit the area-code
		// pattern, so they are rejected first.
		if(phone.startsWith("0")&&(phone.endsWith("10000")||phone.endsWith("10086")||phone.endsWith("10010")
				||phone.endsWith("10011")||phone.endsWith("10050")||phone.endsWith("10060")||phone.endsWith("12315"))){
			return false;
		}
		// Area code 0 plus 2 or 3 digits, then the local number, then an optional "-" and 1 to 4
		// extension digits. For example, "01088886666-123" matches.
		String expr="^(0[0-9]{2,3})([2-9][0-9]{6,7}|0[0-9]{2,3}[^1]{1}[0-9]{4,5})+(\\-[0-9]{1,4})?$";
	     Pattern p = Pattern.compile(expr);
	     Matcher m = p.matcher(phone);
	     return m.matches();
	}

	/**
	 * 验证手机号码
	 * @param phone
	 * @return
	 */
	public static boolean isMobilePhone(String phone) {
		if(phone==null||(phone!=null&&phone.trim().equals(""))){
			return false;
		}
	     // Requires exactly 11 digits. The 15 prefix accepts any third digit except 4, so
	     // "15412345678" is rejected.
	     String expr="^(13[0-9]|14[0-9]|15[^4]|18[0-9]|17[0-9]|19[0-9]|16[0-9])\\d{8}$";
	     Pattern p = Pattern.compile(expr);
	     Matcher m = p.matcher(phone);
	     return m.matches();
	}

	/**
	 * 验证固定电话
	 * @param phone
	 * @return
	 */
	public static boolean isFixedPhone(String phone) {
		if(phone==null||(phone!=null&&phone.trim().equals(""))){
			return false;
		}

		 //区号必带0，否则手机也匹配
		 String expr="^(0[3-9]\\d{2}|010|02[0-9])([2-9][0-9]{6,7}|12580|12315)(-\\d+)?";
	     Pattern p = Pattern.compile(expr);
	     Matcher m = p.matcher(phone);

	     return m.matches();
	}

	/**
	 * 验证400电话
	 * @param phone
	 * @return
	 */
	public static boolean is400Phone(String phone) {
		if(phone==null||(phone!=null&&phone.trim().equals(""))){
			return false;
		}
		//400开头的10位号码，可带分机号
		String expr="^(400[0-9]{7})+(\\-[0-9]{1,4})?$";
	     Pattern p = Pattern.compile(expr);
	     Matcher m = p.matcher(phone);
	     return m.matches();
	}

	/**
	 * 时间戳转化成时间
	 * @param timestamp
	 * @param pattern
	 * @return
	 */
	public static String timeMillisToDateString(long timestamp, String pattern){
		String dateStr = null;
		// A timestamp of 0 gives null instead of the epoch date. The time is formatted in the
		// device's default time zone.
		if(timestamp == 0){
			return dateStr;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		dateStr =sdf.format(new Date(timestamp));
		return dateStr;
	}

	/**
	 * 日期转换为时间戳
	 * @param dateStr
	 * @param pattern
	 * @return
	 */
	public static long dateStringToTimeMillis(String dateStr, String pattern) {

		// Returns 0 both for empty input and for text that fails to parse, so callers cannot tell
		// these apart from the epoch.
		long tt = 0;
		if(TextUtils.isEmpty(dateStr)) {
			return tt;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		try {
			Date dt = sdf.parse(dateStr);
			tt = dt.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tt;
	}


	/**
	 * 日期格式修改
	 */
	public static String formatDate(String inputDate, String inPattern, String outPattern) {
		// Returns null when inputDate does not fit inPattern.
		SimpleDateFormat sdf = new SimpleDateFormat(inPattern, Locale.CHINA);
		try {
			return formatDate(sdf.parse(inputDate), outPattern);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String formatDate(Date inputDate, String outPattern) {
		SimpleDateFormat sdfmt2 = new SimpleDateFormat(outPattern, Locale.CHINA);
		String dateStr =sdfmt2.format(inputDate);  // 默认是当前系统所在的时区的时间
		return dateStr;
	}

	public static Date stringToDate(String inputDate, String inPattern) {
		Date date = null;
		// Returns null instead of throwing when parsing fails.
		SimpleDateFormat sdf = new SimpleDateFormat(inPattern, Locale.CHINA);
		try {
			date = sdf.parse(inputDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;
	}

	/*
     * 获取路径的文件名
     * @param filePath 文件目录
     * @return 文件名
     */
    public static String getFileName(String filePath) {
        // Backslashes become "/" first, so "C:\a\b.txt" gives "b.txt". A path with no separator
        // gives "", not the input, and a trailing "/" also gives "".
        if (filePath == null) {
	        return "";
        }
        String regex = "\\";
        filePath = filePath.trim().replace(regex, "/");
        int index = filePath.lastIndexOf("/");
        if (index < 0) {
	        return "";
        }
        return filePath.substring(index + 1, filePath.length());
    }

	public static String getFolderPath(String filePath) {
		if (filePath == null) {
			return "";
		}
		String regex = "\\";
		filePath = filePath.trim().replace(regex, "/");
		int index = filePath.lastIndexOf("/");
		if (index < 0) {
			return "";
		}
		// Keeps the trailing separator: "C:/a/b.txt" gives "C:/a/".
		return filePath.substring(0, index + 1);
	}

	/*
     * 获取路径的上级目录（不带末尾的/）
     * @param filePath 文件路径
     * @return 上级目录
     */
	public static String getFileOrFolderPath(String filePath) {
		if (filePath == null) {
			return "";
		}
		String regex = "\\";
		filePath = filePath.trim().replace(regex, "/");
		int index = filePath.lastIndexOf("/");
		if (index < 0) {
			return "";
		}
		// Drops the trailing separator: "C:/a/b.txt" gives "C:/a", and "/x" gives "".
		return filePath.substring(0, index);
	}

    public static boolean isNetImage(String path) {
    	if (TextUtils.isEmpty(path)) {
    		return false;
	    }
		// The prefix check is case-sensitive, and it matches "https" as well.
		return path.startsWith("http");
    }
	
	//删除list中的文件
	public static boolean deleteFile(List<String> lst) {
		// Returns true for any non-empty list, whatever the outcome of each deletion. Empty
		// entries are skipped.
		if (listIsEmpty(lst)) {
			return false;
		}

		for (int i = 0; i < lst.size(); i++) {
			if (TextUtils.isEmpty(lst.get(i))) {
				continue;
			}
			deleteFile(lst.get(i));
		}

		return true;
	}
	
	public static boolean deleteFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}

		File file = new File(path);
		// Directories and missing paths return false without any change on disk.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * 判断手机中是否安装应用
	 * @param context
	 * @param packagename
	 * @return
	 */
	public static boolean isApplicationAvilible(Context context, String packagename) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// A linear scan over every installed package that the platform lets this app see.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (packagename.equals(pinfo.get(i).packageName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean listIsEmpty(List list) {
		if (list == null || list.size() == 0)
			return true;
		return false;
	}

	/**
	 * Returns an MD5
	 */
	public static String md5(Object obj) {
		byte[] digest;
		try {
			// Hashes the serialized form from toByteArray, so md5("abc") is not the MD5 of the
			// three characters of "abc".
			digest = MessageDigest.getInstance("MD5").digest(toByteArray(obj));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		}
		StringBuilder hash = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Pads single-digit bytes, for example 0x0a becomes "0a", so the result is always 32
			// hex characters.
			if ((b & 0xFF) < 0x10)
				hash.append("0");
			hash.append(Integer.toHexString(b & 0xFF));
		}
		return hash.toString();
	}

	/**
	 * Converts objects to byte array
	 */
	public static byte[] toByteArray(Object objs) {
		// Returns null if serialization throws an IOException.
		byte[] bytes = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(bos);
			oos.writeObject(objs);
			oos.flush();
			bytes = bos.toByteArray();
			oos.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * 文件路径
	 *
	 * @param context
	 * @return
	 */
	public static File createFile(Context context) {
		// Names the file after the current time in milliseconds. new File only builds the path and
		// creates nothing on disk.
		String fileName = String.valueOf(new Date().getTime());
		return new File(getDiskCacheDirFile(context), fileName + ".jpg");
	}

	public static File getDiskCacheDirFile(Context context) {
		File path = null;
		// 检测sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// Uses external cache when the card is mounted or the storage is built in, and internal
		// cache otherwise. getDiskCacheDir, getDiskCacheDirPath and getDiskFileDirPath apply the
		// same rule.
		if (sdCardExist || !Environment.isExternalStorageRemovable()) {
			// 获取sd卡路径
			path = context.getExternalCacheDir();
		} else {
			path = context.getCacheDir();
		}
		return path;
	}

	public static File getDiskCacheDir(Context context, String uniqueName) {
		String cachePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		// Appends uniqueName as a child of the chosen cache directory.
		return new File(cachePath + File.separator + uniqueName);
	}

	public static String getDiskCacheDirPath(Context context) {
		String cachePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}

	public static String getDiskFileDirPath(Context context) {
		String cachePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			// A null type asks for the root of the app's external files directory.
			cachePath = context.getExternalFilesDir(null).getPath();
		} else {
			cachePath = context.getFilesDir().getPath();
		}
		return cachePath;
	}


	/**
	 * 判断是否有网络
	 *
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager netManage = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (netManage == null) {
			return false;
		}
		// True as soon as any listed network reports CONNECTED.
		NetworkInfo[] infos = netManage.getAllNetworkInfo();
		if (infos.length > 0) {
			for (NetworkInfo info : infos) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取当前屏幕的最小宽度
	 * @param activity
	 * @return
	 */
	public static float getSWDpi(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Dividing the smaller pixel side by density gives the smallest width in dp: 1080x2340
		// pixels at density 3.0 gives 360x780 dp, so the result is 360.
		int mHeight = ScreenUtils.getScreenHeight(activity);
		int mWidth = ScreenUtils.getScreenWidth(activity);

		float density = dm.density;
		float dpHeight = mHeight/density;
		float dpWidth = mWidth/density;

		float dp = dpHeight >dpWidth?dpWidth :dpHeight;
		Log.e("---","smallestWidthDP："+dp);
		return dp;
	}

	// 获取html中的图片
	// 获取img标签正则
	private static final String IMGURL_REG = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
	//获取src路径的正则
	private static final String IMGSRC_REG = "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";

	/**
	 * 获取ImageUrl地址
	 *
	 * @param HTML
	 * @return
	 */
	public static Set<String> getImgUrlByHtml(String HTML) {
		Set<String> img_url = new HashSet<String>();
		// The outer pattern is case-insensitive and its greedy ".*" can span several tags on one
		// line, so the inner loop collects every src inside each match. The inner pattern is
		// case-sensitive, so an uppercase "SRC=" yields nothing. For example, <img src="a.png"
		// alt="x"> yields "a.png". The set drops duplicate URLs.
		Matcher matcher_img = Pattern.compile(IMGURL_REG, Pattern.CASE_INSENSITIVE).matcher(HTML);
		while (matcher_img.find()) {
			String img = matcher_img.group();
			Matcher matcher_src = Pattern.compile(IMGSRC_REG).matcher(img);
			while (matcher_src.find()) {
				img_url.add(matcher_src.group(1));
			}
		}
		return img_url;
	}

	/** 
     * 将位图转换为字节流
     *  
     * @param bmp 
     * @param needRecycle 
     * @return 
     */  
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {  
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling happens only after compression. When needRecycle is true, the caller must
			// not use bmp afterwards.
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 身份证号脱敏，保留前4位和后4位
	 * @param str
	 * @return
	 */
	public static String maskIdNumber(String str){
		if(TextUtils.isEmpty(str)){
			return str;
		}

		// Keeps the first and last 4 characters: "110101199003071234" becomes
		// "1101**********1234". An 18-character number may end in X or x. Strings of any other
		// length come back unchanged.
		if (str.length() == 15){
			str = str.replaceAll("(\\d{4})\\d{7}(\\d{4})", "$1*******$2");
		}
		if(str.length() == 18){
			str = str.replaceAll("(\\d{4})\\d{10}(\\d{4}|\\d{3}(X|x))", "$1**********$2");
		}

		return str;
	}

	/**
	 * 姓名转换
	 * @param str
	 * @return
	 */
	public static String maskName(String str){
		if(TextUtils.isEmpty(str)){
			return str;
		}
		char[] arrayStr = str.toCharArray();
		// "张三" becomes "张*". Three or more characters keep only the first and last, with a single
		// "*" in between however long the middle is, so "欧阳娜娜" becomes "欧*娜".
		if (arrayStr.length == 2) {
			str = str.replaceFirst(str.substring(1), "*");
		}
		if (arrayStr.length > 2) {
			str = str.replaceFirst(str.substring(1,arrayStr.length-1), "*");
		}
		return str;
	}

	/**
	 * 手机格式转换
	 * @param str
	 * @return
	 */
	public static String maskPhone(String str){
		if(TextUtils.isEmpty(str)){
			return str;
		}
		// Only 11-character input is masked: "13312342552" becomes "133****2552". Other lengths
		// pass through unchanged.
		if(str.length() == 11){
			str = str.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		}
		return str;
	}

}
