package in.til.sdk.android.data.dmp;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int adSize = 0x7f040070;
        public static final int adSizes = 0x7f040071;
        public static final int adUnitId = 0x7f040072;
        public static final int allowShortcuts = 0x7f04007a;
        public static final int ambientEnabled = 0x7f04007e;
        public static final int buttonSize = 0x7f0400ea;
        public static final int cameraBearing = 0x7f0400f1;
        public static final int cameraMaxZoomPreference = 0x7f0400f2;
        public static final int cameraMinZoomPreference = 0x7f0400f3;
        public static final int cameraTargetLat = 0x7f0400f4;
        public static final int cameraTargetLng = 0x7f0400f5;
        public static final int cameraTilt = 0x7f0400f6;
        public static final int cameraZoom = 0x7f0400f7;
        public static final int circleCrop = 0x7f040128;
        public static final int colorScheme = 0x7f04015d;
        public static final int contentProviderUri = 0x7f040190;
        public static final int corpusId = 0x7f0401a0;
        public static final int corpusVersion = 0x7f0401a1;
        public static final int defaultIntentAction = 0x7f0401cb;
        public static final int defaultIntentActivity = 0x7f0401cc;
        public static final int defaultIntentData = 0x7f0401cd;
        public static final int documentMaxAgeSecs = 0x7f0401e3;
        public static final int featureType = 0x7f040270;
        public static final int imageAspectRatio = 0x7f0402c9;
        public static final int imageAspectRatioAdjust = 0x7f0402ca;
        public static final int indexPrefixes = 0x7f0402d0;
        public static final int inputEnabled = 0x7f0402dc;
        public static final int latLngBoundsNorthEastLatitude = 0x7f04030e;
        public static final int latLngBoundsNorthEastLongitude = 0x7f04030f;
        public static final int latLngBoundsSouthWestLatitude = 0x7f040310;
        public static final int latLngBoundsSouthWestLongitude = 0x7f040311;
        public static final int liteMode = 0x7f040377;
        public static final int mapType = 0x7f04038f;
        public static final int noIndex = 0x7f0403ef;
        public static final int paramName = 0x7f040408;
        public static final int paramValue = 0x7f040409;
        public static final int perAccountTemplate = 0x7f040412;
        public static final int schemaOrgProperty = 0x7f040489;
        public static final int schemaOrgType = 0x7f04048a;
        public static final int scopeUris = 0x7f04048b;
        public static final int searchEnabled = 0x7f040494;
        public static final int searchLabel = 0x7f040497;
        public static final int sectionContent = 0x7f04049e;
        public static final int sectionFormat = 0x7f04049f;
        public static final int sectionId = 0x7f0404a0;
        public static final int sectionType = 0x7f0404a2;
        public static final int sectionWeight = 0x7f0404a3;
        public static final int semanticallySearchable = 0x7f0404ab;
        public static final int settingsDescription = 0x7f0404bb;
        public static final int sourceClass = 0x7f0404e1;
        public static final int subsectionSeparator = 0x7f04052c;
        public static final int toAddressesSection = 0x7f0405a9;
        public static final int trimmable = 0x7f0405cb;
        public static final int uiCompass = 0x7f0405e1;
        public static final int uiMapToolbar = 0x7f0405e2;
        public static final int uiRotateGestures = 0x7f0405e3;
        public static final int uiScrollGestures = 0x7f0405e4;
        public static final int uiTiltGestures = 0x7f0405e6;
        public static final int uiZoomControls = 0x7f0405e7;
        public static final int uiZoomGestures = 0x7f0405e8;
        public static final int useViewLifecycle = 0x7f0405f3;
        public static final int userInputSection = 0x7f0405f7;
        public static final int userInputTag = 0x7f0405f8;
        public static final int userInputValue = 0x7f0405f9;
        public static final int zOrderOnTop = 0x7f040629;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f06009f;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0600a0;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600a1;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0600a2;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600a3;
        public static final int common_google_signin_btn_text_light = 0x7f0600a4;
        public static final int common_google_signin_btn_text_light_default = 0x7f0600a5;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0600a6;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0600a7;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0600a8;
        public static final int common_google_signin_btn_tint = 0x7f0600a9;
        public static final int place_autocomplete_prediction_primary_text = 0x7f0601b4;
        public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f0601b5;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f0601b6;
        public static final int place_autocomplete_search_hint = 0x7f0601b7;
        public static final int place_autocomplete_search_text = 0x7f0601b8;
        public static final int place_autocomplete_separator = 0x7f0601b9;

        private color() {
        }
    }

    public static final class dimen {
        public static final int place_autocomplete_button_padding = 0x7f07023a;
        public static final int place_autocomplete_powered_by_google_height = 0x7f07023b;
        public static final int place_autocomplete_powered_by_google_start = 0x7f07023c;
        public static final int place_autocomplete_prediction_height = 0x7f07023d;
        public static final int place_autocomplete_prediction_horizontal_margin = 0x7f07023e;
        public static final int place_autocomplete_prediction_primary_text = 0x7f07023f;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f070240;
        public static final int place_autocomplete_progress_horizontal_margin = 0x7f070241;
        public static final int place_autocomplete_progress_size = 0x7f070242;
        public static final int place_autocomplete_separator_start = 0x7f070243;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f08010d;
        public static final int common_google_signin_btn_icon_dark = 0x7f08010e;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f08010f;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f080110;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080111;
        public static final int common_google_signin_btn_icon_disabled = 0x7f080112;
        public static final int common_google_signin_btn_icon_light = 0x7f080113;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f080114;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f080115;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080116;
        public static final int common_google_signin_btn_text_dark = 0x7f080117;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f080118;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f080119;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08011a;
        public static final int common_google_signin_btn_text_disabled = 0x7f08011b;
        public static final int common_google_signin_btn_text_light = 0x7f08011c;
        public static final int common_google_signin_btn_text_light_focused = 0x7f08011d;
        public static final int common_google_signin_btn_text_light_normal = 0x7f08011e;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f08011f;
        public static final int googleg_disabled_color_18 = 0x7f0801cc;
        public static final int googleg_standard_color_18 = 0x7f0801cd;
        public static final int places_ic_clear = 0x7f0803c7;
        public static final int places_ic_search = 0x7f0803c8;
        public static final int powered_by_google_dark = 0x7f0803e1;
        public static final int powered_by_google_light = 0x7f0803e2;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_container = 0x7f090059;
        public static final int adjust_height = 0x7f090062;
        public static final int adjust_width = 0x7f090063;
        public static final int auto = 0x7f090083;
        public static final int button = 0x7f0900da;
        public static final int center = 0x7f09010c;
        public static final int contact = 0x7f09015c;
        public static final int dark = 0x7f0901b6;
        public static final int date = 0x7f0901bf;
        public static final int demote_common_words = 0x7f0901ce;
        public static final int demote_rfc822_hostnames = 0x7f0901cf;
        public static final int email = 0x7f090205;
        public static final int html = 0x7f0902d6;
        public static final int hybrid = 0x7f0902da;
        public static final int icon_only = 0x7f0902ed;
        public static final int icon_uri = 0x7f0902f0;
        public static final int index_entity_types = 0x7f09034b;
        public static final int instant_message = 0x7f090364;
        public static final int intent_action = 0x7f090365;
        public static final int intent_activity = 0x7f090366;
        public static final int intent_data = 0x7f090367;
        public static final int intent_data_id = 0x7f090368;
        public static final int intent_extra_data = 0x7f090369;
        public static final int large_icon_uri = 0x7f0903d2;
        public static final int light = 0x7f0903e9;
        public static final int match_global_nicknames = 0x7f090516;
        public static final int none = 0x7f0905b2;
        public static final int normal = 0x7f0905b3;
        public static final int omnibox_title_section = 0x7f0905d4;
        public static final int omnibox_url_section = 0x7f0905d5;
        public static final int place_autocomplete_clear_button = 0x7f090640;
        public static final int place_autocomplete_powered_by_google = 0x7f090641;
        public static final int place_autocomplete_prediction_primary_text = 0x7f090642;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f090643;
        public static final int place_autocomplete_progress = 0x7f090644;
        public static final int place_autocomplete_search_button = 0x7f090645;
        public static final int place_autocomplete_search_input = 0x7f090646;
        public static final int place_autocomplete_separator = 0x7f090647;
        public static final int plain = 0x7f090648;
        public static final int progressBar = 0x7f090669;
        public static final int radio = 0x7f090680;
        public static final int rfc822 = 0x7f0906aa;
        public static final int satellite = 0x7f0906f7;
        public static final int slide = 0x7f090760;
        public static final int standard = 0x7f090783;
        public static final int terrain = 0x7f0907e2;
        public static final int text = 0x7f0907e7;
        public static final int text1 = 0x7f0907e8;
        public static final int text2 = 0x7f0907e9;
        public static final int thing_proto = 0x7f090817;
        public static final int toolbar = 0x7f090855;
        public static final int url = 0x7f090a79;
        public static final int wide = 0x7f090ad4;
        public static final int wrap_content = 0x7f090adb;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0a0022;

        private integer() {
        }
    }

    public static final class layout {
        public static final int place_autocomplete_fragment = 0x7f0c022a;
        public static final int place_autocomplete_item_powered_by_google = 0x7f0c022b;
        public static final int place_autocomplete_item_prediction = 0x7f0c022c;
        public static final int place_autocomplete_progress = 0x7f0c022d;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f110164;
        public static final int common_google_play_services_enable_text = 0x7f110165;
        public static final int common_google_play_services_enable_title = 0x7f110166;
        public static final int common_google_play_services_install_button = 0x7f110167;
        public static final int common_google_play_services_install_text = 0x7f110168;
        public static final int common_google_play_services_install_title = 0x7f110169;
        public static final int common_google_play_services_notification_ticker = 0x7f11016b;
        public static final int common_google_play_services_unknown_issue = 0x7f11016c;
        public static final int common_google_play_services_unsupported_text = 0x7f11016d;
        public static final int common_google_play_services_update_button = 0x7f11016e;
        public static final int common_google_play_services_update_text = 0x7f11016f;
        public static final int common_google_play_services_update_title = 0x7f110170;
        public static final int common_google_play_services_updating_text = 0x7f110171;
        public static final int common_google_play_services_wear_update_text = 0x7f110172;
        public static final int common_open_on_phone = 0x7f110173;
        public static final int common_signin_button_text = 0x7f110174;
        public static final int common_signin_button_text_long = 0x7f110175;
        public static final int fcm_fallback_notification_channel_label = 0x7f11021e;
        public static final int gcm_fallback_notification_channel_label = 0x7f11023e;
        public static final int place_autocomplete_clear_button = 0x7f110413;
        public static final int place_autocomplete_search_hint = 0x7f110414;
        public static final int s1 = 0x7f11046c;
        public static final int s2 = 0x7f11046d;
        public static final int s3 = 0x7f11046e;
        public static final int s4 = 0x7f11046f;
        public static final int s5 = 0x7f110470;
        public static final int s6 = 0x7f110471;
        public static final int s7 = 0x7f110472;
        public static final int tagmanager_preview_dialog_button = 0x7f1104e7;
        public static final int tagmanager_preview_dialog_message = 0x7f1104e8;
        public static final int tagmanager_preview_dialog_title = 0x7f1104e9;

        private string() {
        }
    }

    public static final class style {
        public static final int PsTheme = 0x7f120173;
        public static final int Theme_AppInvite_Preview = 0x7f12023a;
        public static final int Theme_AppInvite_Preview_Base = 0x7f12023b;
        public static final int Theme_IAPTheme = 0x7f120243;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int Corpus_contentProviderUri = 0x00000000;
        public static final int Corpus_corpusId = 0x00000001;
        public static final int Corpus_corpusVersion = 0x00000002;
        public static final int Corpus_documentMaxAgeSecs = 0x00000003;
        public static final int Corpus_perAccountTemplate = 0x00000004;
        public static final int Corpus_schemaOrgType = 0x00000005;
        public static final int Corpus_semanticallySearchable = 0x00000006;
        public static final int Corpus_trimmable = 0x00000007;
        public static final int FeatureParam_paramName = 0x00000000;
        public static final int FeatureParam_paramValue = 0x00000001;
        public static final int GlobalSearchCorpus_allowShortcuts = 0x00000000;
        public static final int GlobalSearchSection_sectionContent = 0x00000000;
        public static final int GlobalSearchSection_sectionType = 0x00000001;
        public static final int GlobalSearch_defaultIntentAction = 0x00000000;
        public static final int GlobalSearch_defaultIntentActivity = 0x00000001;
        public static final int GlobalSearch_defaultIntentData = 0x00000002;
        public static final int GlobalSearch_searchEnabled = 0x00000003;
        public static final int GlobalSearch_searchLabel = 0x00000004;
        public static final int GlobalSearch_settingsDescription = 0x00000005;
        public static final int IMECorpus_inputEnabled = 0x00000000;
        public static final int IMECorpus_sourceClass = 0x00000001;
        public static final int IMECorpus_toAddressesSection = 0x00000002;
        public static final int IMECorpus_userInputSection = 0x00000003;
        public static final int IMECorpus_userInputTag = 0x00000004;
        public static final int IMECorpus_userInputValue = 0x00000005;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        public static final int MapAttrs_cameraTargetLat = 4;
        public static final int MapAttrs_cameraTargetLng = 5;
        public static final int MapAttrs_cameraTilt = 6;
        public static final int MapAttrs_cameraZoom = 7;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        public static final int MapAttrs_liteMode = 12;
        public static final int MapAttrs_mapType = 13;
        public static final int MapAttrs_uiCompass = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 16;
        public static final int MapAttrs_uiScrollGestures = 17;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
        public static final int MapAttrs_uiTiltGestures = 19;
        public static final int MapAttrs_uiZoomControls = 20;
        public static final int MapAttrs_uiZoomGestures = 21;
        public static final int MapAttrs_useViewLifecycle = 22;
        public static final int MapAttrs_zOrderOnTop = 23;
        public static final int SectionFeature_featureType = 0x00000000;
        public static final int Section_indexPrefixes = 0x00000000;
        public static final int Section_noIndex = 0x00000001;
        public static final int Section_schemaOrgProperty = 0x00000002;
        public static final int Section_sectionFormat = 0x00000003;
        public static final int Section_sectionId = 0x00000004;
        public static final int Section_sectionWeight = 0x00000005;
        public static final int Section_subsectionSeparator = 0x00000006;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = { 0x7f040070, 0x7f040071, 0x7f040072 };
        public static final int[] Corpus = { 0x7f040190, 0x7f0401a0, 0x7f0401a1, 0x7f0401e3, 0x7f040412, 0x7f04048a, 0x7f0404ab, 0x7f0405cb };
        public static final int[] FeatureParam = { 0x7f040408, 0x7f040409 };
        public static final int[] GlobalSearch = { 0x7f0401cb, 0x7f0401cc, 0x7f0401cd, 0x7f040494, 0x7f040497, 0x7f0404bb };
        public static final int[] GlobalSearchCorpus = { 0x7f04007a };
        public static final int[] GlobalSearchSection = { 0x7f04049e, 0x7f0404a2 };
        public static final int[] IMECorpus = { 0x7f0402dc, 0x7f0404e1, 0x7f0405a9, 0x7f0405f7, 0x7f0405f8, 0x7f0405f9 };
        public static final int[] LoadingImageView = { 0x7f040128, 0x7f0402c9, 0x7f0402ca };
        public static final int[] MapAttrs = { 0x7f04007e, 0x7f0400f1, 0x7f0400f2, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5, 0x7f0400f6, 0x7f0400f7, 0x7f04030e, 0x7f04030f, 0x7f040310, 0x7f040311, 0x7f040377, 0x7f04038f, 0x7f0405e1, 0x7f0405e2, 0x7f0405e3, 0x7f0405e4, 0x7f0405e5, 0x7f0405e6, 0x7f0405e7, 0x7f0405e8, 0x7f0405f3, 0x7f040629 };
        public static final int[] Section = { 0x7f0402d0, 0x7f0403ef, 0x7f040489, 0x7f04049f, 0x7f0404a0, 0x7f0404a3, 0x7f04052c };
        public static final int[] SectionFeature = { 0x7f040270 };
        public static final int[] SignInButton = { 0x7f0400ea, 0x7f04015d, 0x7f04048b };

        private styleable() {
        }
    }
}
