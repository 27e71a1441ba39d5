/*
 * Collects fixed string names, mostly lowercase words, as public static String fields, with no
 * methods and no state beyond these fields. Fields marked final are compile-time constants that
 * javac copies into each caller. The others are ordinary static variables read at run time, so any
 * code may reassign them and every later reader sees the new text. ExtraName extends this class
 * and redeclares several names, sometimes with a different value, so which value is read depends
 * on the class used to qualify the name.
 */
package com.bradenix.robbotapp.finalclass;

/**
 * 字符串常量类，名字和命令是固定的，不可以随意改
 * 
 */
public class EMJsonKeys {

	/**
	 * Not final, unlike MSG below, so it is not a constant expression and cannot be used as a
	 * switch case label. An assignment to it anywhere changes the text seen by all code that reads
	 * it afterwards.
	 */
	public static String CODE = "code";
	public static final String MSG = "msg";
	/**
	 * RETURNCODE and RETURNVALUE hold camel-cased text, and String.equals is case-sensitive, so an
	 * all-lowercase "returncode" would not match these values.
	 */
	public static String RETURNCODE = "returnCode";
	public static String RETURNVALUE = "returnValue";
	public static final String CHATFROMID = "chatfromid";
	public static final String SENDMOBILE = "sendmobile";
	public static final String ISMEMBER = "ismember";
	public static final String DESCRIPTION = "description";
	public static final String TIMESTAMP = "timestamp";
	public static final String LOCATION = "location";
	/**
	 * ExtraName redeclares GROUP_NAME, GROUP_TYPE and GROUP_NO as "group_name", "group_type" and
	 * "group_number". EMJsonKeys.GROUP_NAME and ExtraName.GROUP_NAME are therefore different
	 * strings, so qualify the name with the class whose spelling is expected.
	 */
	public static final String GROUP_NAME = "groupname";
	public static final String GROUP_TYPE = "grouptype";
	public static final String GROUP_NO = "groupno";
	public static final String GROUP_LOGO = "grouplogo";
	/**
	 * GROUP and GROUPS differ only by the trailing s, so they are separate keys and a lookup with
	 * one never finds the other.
	 */
	public static final String GROUP = "group";
	public static final String GROUPS = "groups";
	public static final String GROUP_ATTR = "groupattr";
	public static final String GROUP_REMARK = "groupremark";
	public static final String APPCODE = "appcode";
	public static final String CONFIG = "config";
	public static final String INVITE_AUTH = "inviteauth";
	public static final String INVITES = "invites";
	public static final String APPLIES = "applies";
	public static final String SESSIONID = "sessionid";
	public static final String LINKCOUNT = "linkcount";
	public static final String GROUP_ID = "groupid";
	public static final String MEMCOUNT = "memcount";
	public static final String MEMBERS = "members";
	public static final String OWNERID = "ownerid";
	public static final String ROLE = "role";
	public static final String MEM_VISUAL = "memvisual";
	public static final String PHOTO = "photo";
	public static final String ADDTIME = "addtime";
	public static final String SUBCOUNT = "subcount";
	public static final String MEM_TYPE = "memtype";
	public static final String DEPARTCOUNT = "departcount";
	/**
	 * NAME is non-final here, while ExtraName.NAME is final with the same text "name"; only this
	 * field can be changed at run time.
	 */
	public static String NAME = "name";
	public static final String CONTACTPERSON = "contactperson";
	public static final String CONTACTTEL = "contacttel";
	public static final String OWNER101 = "owner101";
	public static final String OWNER = "owner";
	public static final String INFOS = "infos";
	public static final String CLIENTS = "clients";
	public static String USERNO = "userno";
	public static final String CREATENAME = "createname";
	/**
	 * The value is mixed case, "creatTime", unlike the all-lowercase CREATENAME "createname" just
	 * above; match by the exact value.
	 */
	public static final String CREATTIME = "creatTime";
	public static final String REQTIME = "reqtime";
	public static final String LEVEL = "level";
	public static final String ZONE = "zone";
	/**
	 * AREANAME and AREAID are camel-cased ("areaName", "areaId"), so a lowercase spelling of
	 * either key would not match.
	 */
	public static final String AREANAME = "areaName";
	public static final String AREAID = "areaId";
	public static final String DATUMID = "datumid";
	public static final String RECORDCARDID = "recordcardid";
	public static final String RECORD101 = "record101";
	public static final String CARDALIAS = "cardalias";
	public static final String CARDREMARK = "cardremark";
	public static final String BRANCHES = "branches";
	public static final String BRANCHCODE = "branchcode";
	public static final String COMPANY_ID = "companyid";
	public static final String DEPARTS = "departs";
	public static final String DEPARTNAME = "departname";
	public static final String DEPARTID = "departid";
	public static final String START_POS = "startpos";
	public static String COUNT = "count";
	/**
	 * ITEM_101 and ITEM_102 hold the same text as S101 and S102 further down ("101", "102").
	 * Either name matches the same key, but reassigning S101 or S102 leaves these final copies
	 * unchanged.
	 */
	public static final String ITEM_101 = "101";
	public static final String ITEM_102 = "102";
	public static final String PEER_ID = "peerid";
	public static final String PEER_101 = "peer101";
	public static final String PEER_102 = "peer102";
	public static final String PEERLEVEL = "peerlevel";
	public static final String PEERUSERNO = "peeruserno";
	public static final String RECOGING = "recoging";
	/**
	 * The value starts with '#', so it never equals MOBILES ("mobiles") even though both end in
	 * the same word.
	 */
	public static final String NO_REGISTER = "#mobiles";
	public static final String LONGITUDE = "longitude";
	public static final String LATITUDE = "latitude";
	public static final String POSITION = "position";
	public static final String DISTANCE = "distance";
	public static final String FIRSTRANDOM = "firstrandom";
	public static final String PRERANDOM = "prerandom";
	public static final String NEXTRANDOM = "nextrandom";
	public static final String FIXGROUPS = "fixgroups";
	public static final String RESTYPE = "restype";
	public static final String RESID = "resid";
	public static final String ADS = "ads";
	
	public static final String MESSAGE = "message";
	public static final String ATTACH_FILES = "attachfiles";
	public static final String FILE_NAME = "filename";
	public static final String PCLIENTID = "pclientid";
	public static final String CLIENTNAME = "clientname";
	public static final String CLIENTID = "clientid";
	/**
	 * This block (CATEGORYNAME through PRODUCT_ID) mixes camel-cased values such as "categoryName"
	 * with lowercase ones such as "contactcard101", so copy each value exactly rather than
	 * assuming one case style.
	 */
	public static final String CATEGORYNAME = "categoryName";
	public static final String CATEGORYID = "categoryId";
	public static final String CHECKSTATUS = "checkStatus";
	public static final String PUBLISHERTYPE = "publisherType";
	public static final String PICTUREIDS = "pictureIds";
	public static final String CONTACT_CARD_101 = "contactcard101";
	public static final String ATTACHCOUNT = "attachcount";
	public static final String PICTURE_URLS = "pictureUrls";
	public static final String TITLE = "title";
	public static final String MEM_LEVEL = "memlevel";
	public static final String PRODUCT_LIST = "productList";
	public static final String PRODUCT_NAME = "productName";
	public static final String PRODUCT_ID = "productId";
	public static final String PRODUCT_PRICE = "price";
	public static final String SCARDID = "scardid";
	/**
	 * The name ends in DATE but the value is "scarddata"; any lookup uses the value, not the field
	 * name.
	 */
	public static final String SCARDDATE = "scarddata";
	public static final String TOCARDID = "tocardid";
	public static final String FROMCARDIDS = "fromcardids";
	public static final String AUTHMODE = "authmode";
	public static final String AUTHDATA = "authdata";
	public static final String SEARCHKEYS = "searchKeys";
	public static final String CAN_SEARCH = "cansearch";
	public static final String AVERAGESCORE = "averageScore";
	public static final String TOTALSCORE = "totalScore";
	public static final String TOTALCOUNTS = "totalCounts";
	public static final String FOLLOWSTATUS = "followStatus";
	public static final String MYCARDID = "mycardid";
	public static final String SENDER_TYPE = "sendertype";
	public static final String MEETID = "meetid";
	public static final String ROOMNO = "roomno";
	public static final String AUTHID = "authid";
	public static final String UPLOADDATE = "uploaddate";
	public static final String CONTACT_CARDID = "contactcardid";
	public static final String SAMECARDS = "samecards";
	public static final String RECORDTIME = "recordtime";
	public static final String TIPSTR = "tipstr";
	public static final String TIPSTR0 = "tipstr0";
	public static final String BTNSTR = "buttonstr";
	public static final String BTNSTR0 = "buttonstr0";
	public static final String ADD_MODE = "addmode";
	public static final String ADD_DATE = "adddate";
	public static final String HASEX = "hasex";
	public static final String NEWCARDID = "newcardid";
	public static final String CONTACTS = "contacts";
	public static final String CLIENTLINKS = "clientlinks";
	public static final String PARAM = "param";
	public static final String LANG = "lang";
	public static final String STARTID = "startid";
	public static final String LASTID = "lastid";
	public static final String ENDID = "endid";
	public static final String CHATPERSON = "chatperson";
	public static final String SIZE = "size";
	public static final String ATTACH = "attach";
	public static final String TASK_ID = "taskid";
	/**
	 * The value uses underscores ("chat_search_key_work"), unlike the run-together lowercase words
	 * of most fields here.
	 */
	public static final String CHAT_SEARCH_KEY = "chat_search_key_work";
	/**
	 * From here on most fields are non-final, the exceptions being AUTOEX, CHECK_STR, COMPANYS and
	 * DATUMS. As with CODE, these are not constant expressions, and reassigning one changes what
	 * all later readers get.
	 */
	public static String ITEMID = "itemid";
	public static String PAID = "paid";
	public static String TIME = "time";
	public static String RECEIVETIME = "receivetime";
	public static String REPLYTIME = "replytime";
	public static String PCARDID = "pcardid";
	public static String REMARK = "remark";
	public static String REMARKS = "remarks";
	public static String CONTENT = "content";
	public static String PAIDS = "paids";
	public static String ACTION = "action";
	public static String ACTIONS = "actions";
	public static String URL = "url";
	public static String MIURL = "miurl";
	public static String TEXT = "text";
	public static String IMAGE = "image";
	public static String FOLDS = "folds";
	public static String FOLDNAME = "foldname";
	public static String FOLDID = "foldid";
	public static String REMARKTYPE = "remarktype";
	public static String CONTENTTYPE = "contenttype";
	public static String REMARKID = "remarkid";
	public static String SETTIME = "settime";
	/**
	 * S101 and S102 equal ITEM_101 and ITEM_102 ("101", "102"), while S101PY appends "py" and
	 * S_101 and S_102 prefix "s", so the four are distinct keys.
	 */
	public static String S101 = "101";
	public static String S101PY = "101py";
	public static String S102 = "102";
	public static String LIKE = "like";
	public static String S_101 = "s101";
	public static String S_102 = "s102";
	public static String ROT = "rot";
	public static String COUNTPERPAGE = "countperpage";
	public static String CHATOBJ = "chatobj";
	public static String CHATTYPE = "chattype";
	public static String RCVFOLDNAME = "rcvfoldname";
	public static String SRC101 = "src101";
	public static String SRC102 = "src102";
	public static String RCV101 = "rcv101";
	public static String RCV102 = "rcv102";
	public static String RCVTYPE = "rcvtype";
	public static String SHARERCVID = "sharercvid";
	public static String SRCFOLDNAME = "srcfoldname";
	public static String SRCTYPE = "srctype";
	public static String SHARESRCID = "sharesrcid";
	public static String SIDE = "side";
	public static String PAGENO = "pageno";
	public static String REQCARDIDS = "reqcardids";
	public static String LASTTIME = "lasttime";
	/**
	 * AUTOEX is final while its neighbours LASTTIME and EXLASTTIME are not, so only AUTOEX is
	 * inlined into callers at compile time.
	 */
	public static final String AUTOEX = "autoex";
	public static String EXLASTTIME = "exlasttime";
	public static String MYCOUNT = "mycount";
	public static String EXCOUNT = "excount";
	public static String HOST = "host";
	public static String PORT = "port";
	public static String MSGHOST = "msghost";
	public static String MSGPORT = "msgport";
	public static String AUTOREPLY = "autoreply";
	public static String RANGE = "range";
	public static String WEBURL = "weburl";
	public static String EXHIBURL = "exhiburl";
	public static String IP = "ip";
	public static String CORRECT = "correct";
	public static String ANSES = "anses";
	public static String MAIL = "mail";
	public static String UPDATEURL = "updateurl";
	public static String FONTURL = "fonturl";
	public static String IMAGEURL = "imageurl";
	public static String PFOLDID = "pfoldid";
	public static String CREATEDATE = "createdate";
	public static String SORTTYPE = "sorttype";
	public static String EXIDS = "exids";
	public static String SRCCARDID = "srccardid";
	public static String CARDTYPE = "cardtype";
	public static String EXID = "exid";
	public static String PRECARID = "precarid";
	public static String ITEMS = "items";
	public static String TYPE = "type";
	public static String BIGDATA = "bigdata";
	public static String BIGDATAID = "bigdataid";
	public static String INPUTTIME = "inputtime";
	public static String CARDID = "cardid";
	public static String STARTTIME = "starttime";
	public static String ENDTIME = "endtime";
	public static String SENDTIME = "sendtime";
	public static String QSES = "qses";
	public static String REMARKIDS = "remarkids";
	public static String VALIDTIME = "validtime";
	public static String CHATIDS = "chatids";
	public static final String CHECK_STR = "checkstr";
	public static String MAILS = "mails";
	public static String REMARKTIME = "remarktime";
	public static String FLAG = "flag";
	public static String TIP = "tip";
	public static String CARDCLASS = "cardclass";

	public static String REGSRC = "regsrc";
	public static String SENDS = "sends";
	public static String A101 = "a101";
	public static String A102 = "a102";

	public static String FONT_NAME = "fontname";
	public static String FONT_HEAD = "fonthead";
	public static String FONTS = "fonts";
	public static String WORDS = "words";
	/**
	 * CHAR_ID repeats the text "id" held by ID further down, and GLYPH_DATA repeats "data" held by
	 * DATA. Both names of a pair find the same key, but changing one field does not change the
	 * other.
	 */
	public static String CHAR_ID = "id";
	public static String GLYPH_DATA = "data";
	public static String GET_FONT_INFO = "getfontinfo";
	public static final String COMPANYS = "companys";
	public static final String DATUMS = "datums";
	public static String FONT_LOCAL_NAME = "localname";
	public static String USERTYPE = "usertype";
	public static String SIGNCOUNT = "signcount";
	public static String SIGNS = "signs";
	public static String SIGNNAME = "signname";
	public static String SIGNTIME = "signtime";
	public static String RESULT = "result";
	public static String VPI = "vpi";
	public static String MSGSTR = "msgstr";
	public static String AUTOSEND = "autosend";
	public static String QS = "qs";
	public static String VIEWPROFILE = "viewprofile";
	public static String MOBILE = "mobile";
	public static String NOSPACEVALUE = "nospacevalue";
	public static String FRESHCLASS = "freshclass";
	public static String CURRENTTIME = "currenttime";
	public static String PEERUSERID = "peeruserid";
	public static String EXDATE = "exdate";
	public static String ACCEPINFO = "accepinfo";
	public static String ACCEPTAID = "acceptaid";
	public static String ALIAS = "alias";
	public static String PEERLASTTIME = "peerlasttime";
	public static String SORT = "sort";
	public static String PEERCARDID = "peercardid";
	public static String SIDES = "sides";
	public static String ATTR = "attr";
	public static String SIDENO = "sideno";
	public static String DATA = "data";
	public static String ATTRI = "attri";
	public static String ALLPY = "allpy";
	public static String FIRSTPY = "firstpy";
	public static String ALLPINHZ = "allpinhz";

	public static String RETURNS = "returns";
	public static String AID = "aid";
	public static String USERNAME = "username";
	public static String USERNAMES = "usernames";
	public static String PASSWORD = "password";
	public static String PARENT = "parent";
	public static String IMAGECODE = "imagecode";
	/**
	 * USERID here is "userid", while ExtraName.USERID is "userId". Because matching is
	 * case-sensitive, the two names are not interchangeable.
	 */
	public static String USERID = "userid";
	public static String SENDUSERID = "senduserid";
	/**
	 * SENDERUSERID and SENDER_USERID, further down, both hold "senderuserid", whereas SENDUSERID
	 * is "senduserid", a distinct key.
	 */
	public static String SENDERUSERID = "senderuserid";
	public static String EXAUTHID = "exauthid";
	public static String VERSION = "version";
	public static String TRIES = "tries";
	public static String AUTHCODE = "authcode";
	public static String MOBILES = "mobiles";
	public static String NEWPASS = "newpass";
	public static String OLDPASS = "oldpass";
	public static String ANS = "ans";
	public static String QSID = "qsid";
	public static String CARDS = "cards";
	public static String CARDDATA = "carddata";
	public static String CARDIDS = "cardids";
	public static String CARDIMAGE = "cardimage";
	public static String SOURCE = "source";
	public static String STATUS = "status";
	/**
	 * I10, I11 and I12 hold the digit strings "10", "11" and "12" rather than words, and are
	 * compared as text, not as numbers.
	 */
	public static String I10 = "10";
	public static String I11 = "11";
	public static String I12 = "12";
	public static String ADDITION = "addition";
	public static String ADDTIONINFO = "addtioninfo";
	public static String CARDCOUNT = "cardcount";
	public static String SHARES = "shares";
	public static String SHARESRCS = "sharesrcs";
	public static String INTROID = "introid";
	public static String INTRCARD0 = "intrcard0";
	public static String INTRCARD1 = "intrcard1";
	public static String REQCARD = "reqcard";
	public static String INTREDCARD = "intredcard";
	public static String INTRDATE = "intrdate";
	public static String NEWCOUNT = "newcount";
	public static String INTCARDID = "intcardid";
	public static String INTREDCARDID = "intredcardid";
	public static String INTREDAID = "intredaid";
	public static String REQCARDID = "reqcardid";
	public static String INTROWORDS = "introwords";
	public static String TEMP = "temp";
	public static String TEMPID = "tempid";
	public static String TEMPDATA = "tempdata";
	public static String TEMPTYPE = "temptype";
	public static String TEMPCLASS = "tempclass";
	public static String FACECOUNT = "0";
	public static String TCOUNT = "tcount";
	public static String PHOTOTIME = "phototime";
	public static String CONTACT = "contact";
	public static String CONTACTCOUNT = "contactcount";
	public static String IDS = "ids";
	public static String CHATS = "chats";
	public static String CHATID = "chatid";
	public static String SENDERID = "senderid";
	public static String SENDER_USERID = "senderuserid";
	public static String GENERALID = "generalid";
	public static String CHATDATE = "chatdate";
	public static String OCARDID = "ocardid";
	public static String OCHAT = "ochat";
	public static String O101 = "o101";
	public static String O102 = "o102";
	public static String CHATCOUNT = "chatcount";
	public static String UPDATE_CONTENT = "updatecontent";
	public static String PRODUCTURL = "producturl";
	/**
	 * ID repeats CHAR_ID's "id", and ExtraName redeclares ID as a final field with the same text.
	 */
	public static String ID = "id";
	public static String IMAGES = "images";
	public static String BIGDATAS = "bigdatas";
	public static String DISPLAYTYPE = "displaytype";
	public static String ITEMTYPE = "itemtype";
	public static String ITEMVALUE = "itemvalue";
	public static String PARENTITEMID = "parentitemid";

}
