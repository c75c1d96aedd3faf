/*
 * Defines a flat collection of public static final String constants that other code can use by
 * field name instead of retyping the literal text. Nothing here runs beyond holding values, so
 * there is no shared mutable state, no control flow and no required call order. Every field is a
 * compile-time constant, so the Java compiler copies its value into each class that reads it;
 * after editing a value here, every dependent class must be rebuilt or it keeps the old text. The
 * field-name prefixes and the short section comments split the fields into groups: role and
 * session, in-app purchase, account, event type, event parameter, purchase callback, binding and
 * mission.
 */
package com.pelvotia.lib;

/**
 * 上报数据的key
 *
 */
public class GAOtherInfo {
    /**
     * In the download group the value is the field name letter for letter, so DownloadResStart
     * yields "DownloadResStart". DownloadResState, which shares this stem, is declared much
     * further down after the binding fields.
     */
    public static final String DownloadResComplete = "DownloadResComplete";
    public static final String DownloadResFail = "DownloadResFail";
    public static final String DownloadResStart = "DownloadResStart";
    /**
     * From here to Register the values stop echoing the field names: RoleId yields "role_id" and
     * RoleServerName yields "server_name". Searching the code for text seen in emitted data will
     * therefore not find the field, which has to be looked up by its value.
     */
    public static final String RoleId = "role_id";
    public static final String RoleServerName = "server_name";
    public static final String RoleName = "role_name";
    public static final String RoleSex = "sex";
    public static final String RoleServerId = "server_id";
    /**
     * Values in this group mix snake_case ("role_id", "server_id") with camelCase ("curPower",
     * "vipExp"). String.equals and hash-map lookups match case and underscores exactly, so every
     * value must keep its exact form.
     */
    public static final String RoleDiamond = "diamond";
    public static final String RoleCurPower = "curPower";
    public static final String RoleJob = "job";
    public static final String RoleVipExp = "vipExp";
    public static final String RoleVipLevel = "vipLevel";
    /**
     * RoleLevel ("role_level"), LevelUp ("level_up") and AnalysisParamGameLevel further down are
     * three different strings. Any code that compares by value treats them as separate keys, not
     * aliases.
     */
    public static final String RoleLevel = "role_level";
    public static final String RoleGold = "gold";
    /**
     * The time-stamp keys LevelUpTime, CreateTime, LoginTime, LogoutTime and ChangeTime all use
     * camelCase values ending in "Time", unlike the snake_case "role_level" just above.
     */
    public static final String LevelUpTime = "levelUpTime";
    public static final String LevelUp = "level_up";
    public static final String RoleGuildName = "guild";
    /**
     * LoginType yields "analysisType", a value that shares no word with the field name. Text found
     * in captured data has to be traced back through this literal, not through the word login.
     */
    public static final String LoginType = "analysisType";
    /**
     * Login, Logout and Register yield bare lower-case words, unlike AnalysisTypeLogin,
     * AnalysisTypeLogout and AnalysisTypeRegister. Those three carry the full prefixed field name
     * as their value, so each pair is two distinct keys.
     */
    public static final String Login = "login";
    public static final String Logout = "logout";
    public static final String CreateTime = "createTime";
    public static final String LoginTime = "loginTime";
    public static final String LogoutTime = "logoutTime";
    public static final String ChangeTime = "changeTime";
    public static final String Register = "register";
    //IAP
    public static final String IAPCurrencyAmount = "currencyAmount";
    /**
     * Most IAP values are camelCase without the IAP prefix, for example IAPOrderId yields
     * "orderId". IAPDescp is the one exception: it yields the snake_case "iap_descp" and keeps the
     * prefix.
     */
    public static final String IAPCurrencyType = "currencyType";
    public static final String IAPId ="iapId";
    public static final String IAPDescp ="iap_descp";
    public static final String IAPFirstPayExtra = "firstPayExtra";
    public static final String IAPOrderId = "orderId";
    public static final String IAPPaymentType = "paymentType";
    public static final String IAPVirtualCurrencyAmount = "virtualCurrencyAmount";
    /**
     * OrderUrl yields the snake_case "order_url" and is a different string from
     * PurchaseCallbackUrl below, which repeats its own name. The two cannot be swapped for each
     * other.
     */
    public static final String OrderUrl = "order_url";
    /**
     * FacebookLogin and GoogleLogin yield their own names exactly, in PascalCase, unlike the
     * lower-case "login" above.
     */
    public static final String FacebookLogin = "FacebookLogin";
    public static final String GoogleLogin = "GoogleLogin";
    /**
     * The GameCoin fields drop their prefix in the value. GameCoinActionID yields "ActionID" and
     * GameCoinChangeNum yields "ChangeNum", so the emitted text carries only the part after
     * GameCoin.
     */
    public static final String GameCoinActionID = "ActionID";
    public static final String GameCoinActionIDDes = "ActionIDDes";
    public static final String GameCoinChangeNum = "ChangeNum";
    public static final String GameCoinChangeType = "ChangeType";
    public static final String NewGameStart = "NewGameStart";
    /**
     * PurchaseCallbackUrl yields its own name. It is distinct from every PurchaseParam field
     * further down and from OrderUrl.
     */
    public static final String PurchaseCallbackUrl = "PurchaseCallbackUrl";

    //游戏账号参数
    public static final String AccountParamGameHaveDiamond = "AccountParamGameHaveDiamond";
    /**
     * In the account group each value repeats its field name. AccountParamGameHaveDiamond and
     * AnalysisParamGameHaveDiamond differ only in prefix and are two different strings, so
     * choosing the wrong one changes the emitted key.
     */
    public static final String AccountParamGameUserId = "AccountParamGameUserId";
    public static final String AccountParamGameUserName = "AccountParamGameUserName";
    public static final String AccountParamGameGuildId = "AccountParamGameGuildId";
    public static final String AccountParamGameGuildName = "AccountParamGameGuildName";
    public static final String AccountParamGameServerId = "AccountParamGameServerId";
    public static final String AccountParamGameServerName = "AccountParamGameServerName";
    /**
     * This field spells the level as "VipLevel", while AnalysisParamGameUserVipLv and
     * PurchaseParamGameUserVipLv use "Lv". Each value must be copied exactly when it is referenced
     * by literal anywhere.
     */
    public static final String AccountParamGameVipLevel = "AccountParamGameVipLevel";
    //新日志类型
    public static final String AnalysisType6StarHero = "AnalysisType6StarHero";
    /**
     * From here the event-type values repeat their field names, and the list is largely
     * alphabetical up to AnalysisTypeWar, with AnalysisTypeCode placed last. Keeping that order
     * makes it easier to see whether a new name already exists.
     */
    public static final String AnalysisType7StarHero = "AnalysisType7StarHero";
    public static final String AnalysisTypeActivitySign = "AnalysisTypeActivitySign";
    /**
     * The base name and its numbered forms AdjustRevenue1 and AdjustRevenue2 are three separate
     * strings. The same base-plus-number pattern recurs for Championship, Event (1 to 5) and
     * others.
     */
    public static final String AnalysisTypeAdjustRevenue = "AnalysisTypeAdjustRevenue";
    public static final String AnalysisTypeAdjustRevenue1 = "AnalysisTypeAdjustRevenue1";
    public static final String AnalysisTypeAdjustRevenue2 = "AnalysisTypeAdjustRevenue2";
    public static final String AnalysisTypeAlarm = "AnalysisTypeAlarm";
    public static final String AnalysisTypeAlienCampaign = "AnalysisTypeAlienCampaign";
    public static final String AnalysisTypeArena = "AnalysisTypeArena";
    public static final String AnalysisTypeBagLimit = "AnalysisTypeBagLimit";
    public static final String AnalysisTypeCar = "AnalysisTypeCar";
    public static final String AnalysisTypeCard = "AnalysisTypeCard";
    public static final String AnalysisTypeCastleLvUp = "AnalysisTypeCastleLvUp";
    public static final String AnalysisTypeChampionship = "AnalysisTypeChampionship";
    public static final String AnalysisTypeChampionship1 = "AnalysisTypeChampionship1";
    public static final String AnalysisTypeChampionship2 = "AnalysisTypeChampionship2";
    public static final String AnalysisTypeChangeName = "AnalysisTypeChangeName";
    public static final String AnalysisTypeCityEvent = "AnalysisTypeCityEvent";
    public static final String AnalysisTypeCostDiamond = "AnalysisTypeCostDiamond";
    public static final String AnalysisTypeCurrencyChange = "AnalysisTypeCurrencyChange";
    public static final String AnalysisTypeDuration = "AnalysisTypeDuration";
    public static final String AnalysisTypeEvent = "AnalysisTypeEvent";
    public static final String AnalysisTypeEvent1 = "AnalysisTypeEvent1";
    public static final String AnalysisTypeEvent2 = "AnalysisTypeEvent2";
    public static final String AnalysisTypeEvent3 = "AnalysisTypeEvent3";
    public static final String AnalysisTypeEvent4 = "AnalysisTypeEvent4";
    public static final String AnalysisTypeEvent5 = "AnalysisTypeEvent5";
    public static final String AnalysisTypeExpedition = "AnalysisTypeExpedition";
    public static final String AnalysisTypeFactionBoost = "AnalysisTypeFactionBoost";
    public static final String AnalysisTypeGameGuideFinish = "AnalysisTypeGameGuideFinish";
    /**
     * The resource-compare and resource-download event types each come as a Begin, Error and
     * Success triple. The matching parameter fields, AnalysisParamResCompareUrl and
     * AnalysisParamResCompareError for example, are declared near the end of the parameter group.
     */
    public static final String AnalysisTypeGameResCompareBegin = "AnalysisTypeGameResCompareBegin";
    public static final String AnalysisTypeGameResCompareError = "AnalysisTypeGameResCompareError";
    public static final String AnalysisTypeGameResCompareSuccess = "AnalysisTypeGameResCompareSuccess";
    public static final String AnalysisTypeGameResDownloadBegin = "AnalysisTypeGameResDownloadBegin";
    public static final String AnalysisTypeGameResDownloadError = "AnalysisTypeGameResDownloadError";
    public static final String AnalysisTypeGameResDownloadSuccess = "AnalysisTypeGameResDownloadSuccess";
    public static final String AnalysisTypeGameResEndLoading = "AnalysisTypeGameResEndLoading";
    public static final String AnalysisTypeGameResStartLoading = "AnalysisTypeGameResStartLoading";
    public static final String AnalysisTypeGetFirstRechargeActivityReward = "AnalysisTypeGetFirstRechargeActivityReward";
    public static final String AnalysisTypeGetNewGuideBegin = "AnalysisTypeGetNewGuideBegin";
    public static final String AnalysisTypeGetNewGuideComplete = "AnalysisTypeGetNewGuideComplete";
    /**
     * The server-list triple follows the same Begin, Error and Success shape. Its parameters are
     * AnalysisParamGetServerListUrl and AnalysisParamGetServerListError.
     */
    public static final String AnalysisTypeGetServerListBegin = "AnalysisTypeGetServerListBegin";
    public static final String AnalysisTypeGetServerListError = "AnalysisTypeGetServerListError";
    public static final String AnalysisTypeGetServerListSuccess = "AnalysisTypeGetServerListSuccess";
    public static final String AnalysisTypeGifts = "AnalysisTypeGifts";
    public static final String AnalysisTypeGuide = "AnalysisTypeGuide";
    public static final String AnalysisTypeHotTips = "AnalysisTypeHotTips";
    public static final String AnalysisTypeHotUpdate = "AnalysisTypeHotUpdate";
    public static final String AnalysisTypeItem = "AnalysisTypeItem";
    public static final String AnalysisTypeItemChage = "AnalysisTypeItemChage";
    public static final String AnalysisTypeJumpFacebook = "AnalysisTypeJumpFacebook";
    public static final String AnalysisTypeLegend = "AnalysisTypeLegend";
    public static final String AnalysisTypeLoading = "AnalysisTypeLoading";
    public static final String AnalysisTypeLoadingError = "AnalysisTypeLoadingError";
    /**
     * AnalysisTypeLogin, LoginA and LoginB are three distinct strings, as are LoginDay, LoginFail,
     * LoginInfo and the two LoginServer keys. Each of the seven suffixed forms adds text to
     * "AnalysisTypeLogin", so a prefix comparison such as startsWith would match all eight.
     */
    public static final String AnalysisTypeLogin = "AnalysisTypeLogin";
    public static final String AnalysisTypeLoginA = "AnalysisTypeLoginA";
    public static final String AnalysisTypeLoginB = "AnalysisTypeLoginB";
    public static final String AnalysisTypeLoginDay = "AnalysisTypeLoginDay";
    public static final String AnalysisTypeLoginFail = "AnalysisTypeLoginFail";
    public static final String AnalysisTypeLoginInfo = "AnalysisTypeLoginInfo";
    public static final String AnalysisTypeLoginServerBefore = "AnalysisTypeLoginServerBefore";
    public static final String AnalysisTypeLoginServerSuccess = "AnalysisTypeLoginServerSuccess";
    public static final String AnalysisTypeLogout = "AnalysisTypeLogout";
    public static final String AnalysisTypeMainTask = "AnalysisTypeMainTask";
    public static final String AnalysisTypeMainTaskEnd = "AnalysisTypeMainTaskEnd";
    public static final String AnalysisTypeMainTaskStart = "AnalysisTypeMainTaskStart";
    public static final String AnalysisTypeMiniGame = "AnalysisTypeMiniGame";
    public static final String AnalysisTypeMiniGameA = "AnalysisTypeMiniGameA";
    public static final String AnalysisTypeMiniGameB = "AnalysisTypeMiniGameB";
    public static final String AnalysisTypeMiniGameC = "AnalysisTypeMiniGameC";
    public static final String AnalysisTypeMiniGameD = "AnalysisTypeMiniGameD";
    public static final String AnalysisTypeMiniGameE = "AnalysisTypeMiniGameE";
    public static final String AnalysisTypeMoney = "AnalysisTypeMoney";
    public static final String AnalysisTypeNewUserGuide = "AnalysisTypeNewUserGuide";
    public static final String AnalysisTypeNewUserGuideFinish = "AnalysisTypeNewUserGuideFinish";
    public static final String AnalysisTypeOffline = "AnalysisTypeOffline";
    public static final String AnalysisTypeOfflineGet = "AnalysisTypeOfflineGet";
    public static final String AnalysisTypeOfflineSpeed = "AnalysisTypeOfflineSpeed";
    /**
     * AnalysisTypeOutOfCurrency yields "AnalysisTypeOutOfCurrency", while the next field yields
     * "AnalysisTypeOutCurrency". The two values differ by the word "Of".
     */
    public static final String AnalysisTypeOutOfCurrency = "AnalysisTypeOutOfCurrency";
    /**
     * The name of this field ends in "e" but its value does not: it yields
     * "AnalysisTypeOutCurrency". Any code that compares values sees only that string.
     */
    public static final String AnalysisTypeOutCurrencye = "AnalysisTypeOutCurrency";
    public static final String AnalysisTypePacket = "AnalysisTypePacket";
    /**
     * The purchase event types Cancel, Click and Success repeat their full names. They are
     * separate from the lower-case IAP keys and from the PurchaseParam keys further down.
     */
    public static final String AnalysisTypePurchaseCancel = "AnalysisTypePurchaseCancel";
    public static final String AnalysisTypePurchaseClick = "AnalysisTypePurchaseClick";
    public static final String AnalysisTypePurchaseSuccess = "AnalysisTypePurchaseSuccess";
    public static final String AnalysisTypeReConnect = "AnalysisTypeReConnect";
    public static final String AnalysisTypeRegister = "AnalysisTypeRegister";
    public static final String AnalysisTypeRoleLvUp = "AnalysisTypeRoleLvUp";
    public static final String AnalysisTypeSceneEvent = "AnalysisTypeSceneEvent";
    public static final String AnalysisTypeShop1 = "AnalysisTypeShop1";
    public static final String AnalysisTypeShop2 = "AnalysisTypeShop2";
    public static final String AnalysisTypeShop3 = "AnalysisTypeShop3";
    public static final String AnalysisTypeShopErrorExit = "AnalysisTypeShopErrorExit";
    public static final String AnalysisTypeT02S = "AnalysisTypeT02S";
    public static final String AnalysisTypeT08 = "AnalysisTypeT08";
    public static final String AnalysisTypeT09 = "AnalysisTypeT09";
    public static final String AnalysisTypeTPA = "AnalysisTypeTPA";
    public static final String AnalysisTypeTPB = "AnalysisTypeTPB";
    public static final String AnalysisTypeTPPA = "AnalysisTypeTPPA";
    public static final String AnalysisTypeTPPB = "AnalysisTypeTPPB";
    public static final String AnalysisTypeTacticalSquad = "AnalysisTypeTacticalSquad";
    public static final String AnalysisTypeTaskGet = "AnalysisTypeTaskGet";
    public static final String AnalysisTypeTimeFromLoading = "AnalysisTypeTimeFromLoading";
    public static final String AnalysisTypeTimeToLogin = "AnalysisTypeTimeToLogin";
    public static final String AnalysisTypeTopUp = "AnalysisTypeTopUp";
    public static final String AnalysisTypeTower = "AnalysisTypeTower";
    public static final String AnalysisTypeUserCreateGuild = "AnalysisTypeUserCreateGuild";
    public static final String AnalysisTypeUserJoinGuild = "AnalysisTypeUserJoinGuild";
    public static final String AnalysisTypeUserStatus = "AnalysisTypeUserStatus";
    public static final String AnalysisTypeVipLvUp = "AnalysisTypeVipLvUp";
    public static final String AnalysisTypeWar = "AnalysisTypeWar";
    /**
     * AnalysisTypeCode sits outside the alphabetical run above. It shares its last word with
     * AnalysisParamGameCode in the parameter group.
     */
    public static final String AnalysisTypeCode = "AnalysisTypeCode";

    //新日志类型参数
    public static final String AnalysisParamBuildCastleLv = "AnalysisParamBuildCastleLv";
    /**
     * The parameter keys from here on also repeat their field names. AnalysisParamType is the only
     * one with no qualifier after the prefix.
     */
    public static final String AnalysisParamType = "AnalysisParamType";
    public static final String AnalysisParamIsFirstPurchase = "AnalysisParamIsFirstPurchase";
    public static final String AnalysisParamGameUserId = "AnalysisParamGameUserId";
    public static final String AnalysisParamGameUserName = "AnalysisParamGameUserName";
    public static final String AnalysisParamGameLevel = "AnalysisParamGameLevel";
    public static final String AnalysisParamGameUserVipLv = "AnalysisParamGameUserVipLv";
    public static final String AnalysisParamGamePower = "AnalysisParamGamePower";
    /**
     * AnalysisParamGamePower, Power1 and Power2 are three separate strings. The suffix forms part
     * of the value.
     */
    public static final String AnalysisParamGamePower1 = "AnalysisParamGamePower1";
    public static final String AnalysisParamGamePower2 = "AnalysisParamGamePower2";
    public static final String AnalysisParamGameType = "AnalysisParamGameType";
    public static final String AnalysisParamGameAuto = "AnalysisParamGameAuto";
    public static final String AnalysisParamGameServerName = "AnalysisParamGameServerName";
    public static final String AnalysisParamGameServerId = "AnalysisParamGameServerId";
    /**
     * The hero-list keys include HeroList, Hero2List and HeroList1 to HeroList3. Hero2List carries
     * its digit in the middle while the others carry it at the end, so the two families never
     * produce the same value.
     */
    public static final String AnalysisParamGameHeroList = "AnalysisParamGameHeroList";
    public static final String AnalysisParamGameHero2List = "AnalysisParamGameHero2List";
    public static final String AnalysisParamGameHeroLevel = "AnalysisParamGameHeroLevel";
    public static final String AnalysisParamGameWishList = "AnalysisParamGameWishList";
    public static final String AnalysisParamGameSkill1 = "AnalysisParamGameSkill1";
    public static final String AnalysisParamGameSkill2 = "AnalysisParamGameSkill2";
    public static final String AnalysisParamGameHeroList1 = "AnalysisParamGameHeroList1";
    public static final String AnalysisParamGameSkill3 = "AnalysisParamGameSkill3";
    public static final String AnalysisParamGameHeroList2 = "AnalysisParamGameHeroList2";
    public static final String AnalysisParamGameHeroList3 = "AnalysisParamGameHeroList3";
    public static final String AnalysisParamGameGuildId = "AnalysisParamGameGuildId";
    public static final String AnalysisParamGameGuildName = "AnalysisParamGameGuildName";
    public static final String AnalysisParamGameGuildPresident = "AnalysisParamGameGuildPresident";
    public static final String AnalysisParamGameCode = "AnalysisParamGameCode";
    public static final String AnalysisParamGameTaskId = "AnalysisParamGameTaskId";
    public static final String AnalysisParamGameHaveGold = "AnalysisParamGameHaveGold";
    public static final String AnalysisParamGameHaveDiamond = "AnalysisParamGameHaveDiamond";
    public static final String AnalysisParamGameExpUser = "AnalysisParamGameExpUser";
    public static final String AnalysisParamGameHeroID = "AnalysisParamGameHeroID";
    public static final String AnalysisParamGameExpHero = "AnalysisParamGameExpHero";
    public static final String AnalysisParamGameCardState1 = "AnalysisParamGameCardState1";
    public static final String AnalysisParamGameCardState2 = "AnalysisParamGameCardState2";
    public static final String AnalysisParamGameDiamondCost = "AnalysisParamGameDiamondCost";
    /**
     * The keys from AnalysisParamGameA onward differ only by short suffixes such as A, S2, B or
     * FM. Because each value repeats the whole field name, changing a suffix changes the emitted
     * key.
     */
    public static final String AnalysisParamGameA = "AnalysisParamGameA";
    public static final String AnalysisParamGameS2 = "AnalysisParamGameS2";
    public static final String AnalysisParamGameB = "AnalysisParamGameB";
    public static final String AnalysisParamGameC = "AnalysisParamGameC";
    public static final String AnalysisParamGameD = "AnalysisParamGameD";
    public static final String AnalysisParamGameE = "AnalysisParamGameE";
    public static final String AnalysisParamGameF = "AnalysisParamGameF";
    public static final String AnalysisParamGameFM = "AnalysisParamGameFM";
    public static final String AnalysisParamGameG = "AnalysisParamGameG";
    /**
     * G1 to G8 here and GetG1 to GetG8 further down are two parallel sets of eight keys with
     * different values. AnalysisParamGameG with no digit is a ninth, separate key.
     */
    public static final String AnalysisParamGameG1 = "AnalysisParamGameG1";
    public static final String AnalysisParamGameG2 = "AnalysisParamGameG2";
    public static final String AnalysisParamGameG3 = "AnalysisParamGameG3";
    public static final String AnalysisParamGameG4 = "AnalysisParamGameG4";
    public static final String AnalysisParamGameG5 = "AnalysisParamGameG5";
    public static final String AnalysisParamGameG6 = "AnalysisParamGameG6";
    public static final String AnalysisParamGameG7 = "AnalysisParamGameG7";
    public static final String AnalysisParamGameG8 = "AnalysisParamGameG8";
    public static final String AnalysisParamGameH1 = "AnalysisParamGameH1";
    public static final String AnalysisParamGameH2 = "AnalysisParamGameH2";
    public static final String AnalysisParamGameH3 = "AnalysisParamGameH3";
    public static final String AnalysisParamGameH4 = "AnalysisParamGameH4";
    public static final String AnalysisParamGameH5 = "AnalysisParamGameH5";
    public static final String AnalysisParamGameI = "AnalysisParamGameI";
    public static final String AnalysisParamGameK = "AnalysisParamGameK";
    public static final String AnalysisParamGameM = "AnalysisParamGameM";
    public static final String AnalysisParamGameO = "AnalysisParamGameO";
    public static final String AnalysisParamGameP = "AnalysisParamGameP";
    public static final String AnalysisParamGameS = "AnalysisParamGameS";
    public static final String AnalysisParamGameS1 = "AnalysisParamGameS1";
    public static final String AnalysisParamGameSItem = "AnalysisParamGameSItem";
    public static final String AnalysisParamGameT = "AnalysisParamGameT";
    public static final String AnalysisParamGameT1 = "AnalysisParamGameT1";
    public static final String AnalysisParamGameT2 = "AnalysisParamGameT2";
    public static final String AnalysisParamGameU = "AnalysisParamGameU";
    public static final String AnalysisParamGameV = "AnalysisParamGameV";
    /**
     * AnalysisParamFailG and AnalysisParamGameFailG differ only by the word "Game" in the middle,
     * and the same holds for the FailM pair. Those are four distinct values.
     */
    public static final String AnalysisParamFailG = "AnalysisParamFailG";
    public static final String AnalysisParamFailM = "AnalysisParamFailM";
    public static final String AnalysisParamGameFailG = "AnalysisParamGameFailG";
    public static final String AnalysisParamGameFailM = "AnalysisParamGameFailM";
    public static final String AnalysisParamGameGetG1 = "AnalysisParamGameGetG1";
    public static final String AnalysisParamGameGetG2 = "AnalysisParamGameGetG2";
    public static final String AnalysisParamGameGetG3 = "AnalysisParamGameGetG3";
    public static final String AnalysisParamGameGetG4 = "AnalysisParamGameGetG4";
    public static final String AnalysisParamGameGetG5 = "AnalysisParamGameGetG5";
    public static final String AnalysisParamGameGetG6 = "AnalysisParamGameGetG6";
    public static final String AnalysisParamGameGetG7 = "AnalysisParamGameGetG7";
    public static final String AnalysisParamGameGetG8 = "AnalysisParamGameGetG8";
    public static final String AnalysisParamSuccessStage = "AnalysisParamSuccessStage";
    public static final String AnalysisParamNewUserGuide = "AnalysisParamNewUserGuide";
    public static final String AnalysisParamGameUserLv = "AnalysisParamGameUserLv";
    /**
     * AnalysisParamGameCardAmount and the later AnalysisParamCardAmount differ only by "Game".
     * They are two keys, not one.
     */
    public static final String AnalysisParamGameCardAmount = "AnalysisParamGameCardAmount";
    public static final String AnalysisParamCommitType = "AnalysisParamCommitType";
    /**
     * The server time, device IP, server IP and server port keys are spread across this group.
     * AnalysisParamGameServerPort is declared a few lines below the IP keys, not beside them.
     */
    public static final String AnalysisParamCurServerTime = "AnalysisParamCurServerTime";
    public static final String AnalysisParamDeviceIP = "AnalysisParamDeviceIP";
    public static final String AnalysisParamGameServerIP = "AnalysisParamGameServerIP";
    public static final String AnalysisParamGameLoginDay = "AnalysisParamGameLoginDay";
    /**
     * The pass-state keys run from 1 to 6 with no key for 0. A new state would need a new field
     * with the next digit, such as AnalysisParamGamePassState7.
     */
    public static final String AnalysisParamGamePassState1 = "AnalysisParamGamePassState1";
    public static final String AnalysisParamGamePassState2 = "AnalysisParamGamePassState2";
    public static final String AnalysisParamGamePassState3 = "AnalysisParamGamePassState3";
    public static final String AnalysisParamGamePassState4 = "AnalysisParamGamePassState4";
    public static final String AnalysisParamGamePassState5 = "AnalysisParamGamePassState5";
    public static final String AnalysisParamGamePassState6 = "AnalysisParamGamePassState6";
    public static final String AnalysisParamGameServerPort = "AnalysisParamGameServerPort";
    public static final String AnalysisParamGamePayId = "AnalysisParamGamePayId";
    public static final String AnalysisParamGameR = "AnalysisParamGameR";
    /**
     * The E keys use two digits: the first runs 1 to 5 and the second 1 to 6. That gives 5 × 6 =
     * 30 fields, E11 to E56, and no E17, E60 or E61.
     */
    public static final String AnalysisParamGameE11 = "AnalysisParamGameE11";
    public static final String AnalysisParamGameE12 = "AnalysisParamGameE12";
    public static final String AnalysisParamGameE13 = "AnalysisParamGameE13";
    public static final String AnalysisParamGameE14 = "AnalysisParamGameE14";
    public static final String AnalysisParamGameE15 = "AnalysisParamGameE15";
    public static final String AnalysisParamGameE16 = "AnalysisParamGameE16";
    public static final String AnalysisParamGameE21 = "AnalysisParamGameE21";
    public static final String AnalysisParamGameE22 = "AnalysisParamGameE22";
    public static final String AnalysisParamGameE23 = "AnalysisParamGameE23";
    public static final String AnalysisParamGameE24 = "AnalysisParamGameE24";
    public static final String AnalysisParamGameE25 = "AnalysisParamGameE25";
    public static final String AnalysisParamGameE26 = "AnalysisParamGameE26";
    public static final String AnalysisParamGameE31 = "AnalysisParamGameE31";
    public static final String AnalysisParamGameE32 = "AnalysisParamGameE32";
    public static final String AnalysisParamGameE33 = "AnalysisParamGameE33";
    public static final String AnalysisParamGameE34 = "AnalysisParamGameE34";
    public static final String AnalysisParamGameE35 = "AnalysisParamGameE35";
    public static final String AnalysisParamGameE36 = "AnalysisParamGameE36";
    public static final String AnalysisParamGameE41 = "AnalysisParamGameE41";
    public static final String AnalysisParamGameE42 = "AnalysisParamGameE42";
    public static final String AnalysisParamGameE43 = "AnalysisParamGameE43";
    public static final String AnalysisParamGameE44 = "AnalysisParamGameE44";
    public static final String AnalysisParamGameE45 = "AnalysisParamGameE45";
    public static final String AnalysisParamGameE46 = "AnalysisParamGameE46";
    public static final String AnalysisParamGameE51 = "AnalysisParamGameE51";
    public static final String AnalysisParamGameE52 = "AnalysisParamGameE52";
    public static final String AnalysisParamGameE53 = "AnalysisParamGameE53";
    public static final String AnalysisParamGameE54 = "AnalysisParamGameE54";
    public static final String AnalysisParamGameE55 = "AnalysisParamGameE55";
    public static final String AnalysisParamGameE56 = "AnalysisParamGameE56";
    /**
     * AnalysisParamStage and AnalysisParamSuccessStage are separate keys. One is not a prefix of
     * the other, because "Success" comes between "Param" and "Stage".
     */
    public static final String AnalysisParamStage = "AnalysisParamStage";
    public static final String AnalysisParamGameCar = "AnalysisParamGameCar";
    public static final String AnalysisParamGuideFun = "AnalysisParamGuideFun";
    public static final String AnalysisParamCardAmount = "AnalysisParamCardAmount";
    public static final String AnalysisParamGameTaskNum = "AnalysisParamGameTaskNum";
    public static final String AnalysisParamGameTaskType = "AnalysisParamGameTaskType";
    /**
     * The three task keys end in Num, Type and PassId. AnalysisParamGameTaskId, declared earlier
     * in the group, is a fourth, separate task key.
     */
    public static final String AnalysisParamGameTaskPassId = "AnalysisParamGameTaskPassId";
    //更新类型 type
    public static final String AnalysisParamResDownloadUrl = "AnalysisParamResDownloadUrl";
    /**
     * The three URL keys correspond to the three Begin, Error and Success event triples above.
     * Each replaces the "Type...Begin" wording with "Param...Url".
     */
    public static final String AnalysisParamResCompareUrl = "AnalysisParamResCompareUrl";
    public static final String AnalysisParamGetServerListUrl = "AnalysisParamGetServerListUrl";

    /**
     * The error keys follow the same three stems as the URL keys, ending in "Error" instead of
     * "Url".
     */
    public static final String AnalysisParamResCompareError = "AnalysisParamResCompareError";
    public static final String AnalysisParamResDownloadError = "AnalysisParamResDownloadError";
    public static final String AnalysisParamGetServerListError = "AnalysisParamGetServerListError";

    /**
     * AnalysisParamHotUpdate and AnalysisParamHotUpdateTime match AnalysisTypeHotUpdate by stem,
     * and AnalysisParamLoading and LoadingError match the loading event types the same way.
     */
    public static final String AnalysisParamHotUpdate = "AnalysisParamHotUpdate";
    public static final String AnalysisParamLoading = "AnalysisParamLoading";
    public static final String AnalysisParamLoadingError = "AnalysisParamLoadingError";

    public static final String AnalysisParamHotUpdateTime = "AnalysisParamHotUpdateTime";

    //支付回调获取
    public static final String PurchaseParamGameUserId = "PurchaseParamGameUserId";
    /**
     * The purchase-callback keys also repeat their names. PurchaseParamGameUserId,
     * AnalysisParamGameUserId and AccountParamGameUserId are three different strings, so callers
     * must pick the prefix that matches the group they build.
     */
    public static final String PurchaseParamGameUserName = "PurchaseParamGameUserName";
    public static final String PurchaseParamGameOrderStr = "PurchaseParamGameOrderStr";
    public static final String PurchaseParamGameServerName = "PurchaseParamGameServerName";
    public static final String PurchaseParamGameServerId = "PurchaseParamGameServerId";
    public static final String PurchaseParamGameGoodsName = "PurchaseParamGameGoodsName";
    public static final String PurchaseParamGameUserLv = "PurchaseParamGameUserLv";
    public static final String PurchaseParamGameUserVipLv = "PurchaseParamGameUserVipLv";
    public static final String PurchaseParamGameProductId = "PurchaseParamGameProductId";
    public static final String PurchaseParamGameProductName = "PurchaseParamGameProductName";
    public static final String PurchaseParamGameProductPrice = "PurchaseParamGameProductPrice";
    public static final String PurchaseParamGameProductDes = "PurchaseParamGameProductDes";
    public static final String PurchaseParamGameProductType = "PurchaseParamGameProductType";
    public static final String PurchaseParamGameProductNum = "PurchaseParamGameProductNum";
    /**
     * PurchaseParamGamePayId and AnalysisParamGamePayId are two keys that differ only in prefix.
     */
    public static final String PurchaseParamGamePayId = "PurchaseParamGamePayId";
    public static final String PurchaseParamGameExtraStr = "PurchaseParamGameExtraStr";
    public static final String PurchaseParamGameCurrencyNum = "PurchaseParamGameCurrencyNum";
    /**
     * PurchaseParamGameToken and PurchaseParamGameExtraStr have no counterpart among the Analysis
     * or Account keys.
     */
    public static final String PurchaseParamGameToken = "PurchaseParamGameToken";

    //绑定类型参数
    public static final String BindingTypeFacebookBinding = "BindingTypeFacebookBinding";
    /**
     * The binding types pair two platforms with two actions. The attach form ends in "Binding" but
     * the detach form ends in "Unbind", so the four values are not built from a single shared
     * pattern.
     */
    public static final String BindingTypeFacebookUnbind = "BindingTypeFacebookUnbind";
    public static final String BindingTypeGoogleBinding = "BindingTypeGoogleBinding";
    public static final String BindingTypeGoogleUnbind = "BindingTypeGoogleUnbind";
    /**
     * The two BindingParam keys end in "Str" and repeat their names. They differ from the
     * BindingType keys above only after the word "Binding".
     */
    public static final String BindingParamFacebookStr = "BindingParamFacebookStr";
    public static final String BindingParamGoogleStr = "BindingParamGoogleStr";
    /**
     * DownloadResState sits among the binding fields but has no Binding prefix. Its value repeats
     * its name, like the Download keys at the top of the class.
     */
    public static final String DownloadResState = "DownloadResState";

    //日志上报任务参数
    public static final String MissionId = "MissionId";
    /**
     * MissionId and MissionType are spelled "Mission" in both name and value. The three keys after
     * them use "Misstion" in both, so a search for one spelling misses the other.
     */
    public static final String MissionType = "MissionType";
    /**
     * The name ends in "Status" but the value is "MisstionStatu", without the final "s". Only the
     * value is seen by code that matches strings.
     */
    public static final String MisstionStatus = "MisstionStatu";
    public static final String MisstionStar = "MisstionStar";
    /**
     * MisstionStar and MisstionCostTime repeat their names exactly, "Misstion" spelling included.
     */
    public static final String MisstionCostTime = "MisstionCostTime";
}
