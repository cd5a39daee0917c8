/*
 * Holds public static arrays of attribute ids and int fields giving positions within some of them.
 * No field is final, so any code can reassign a field or overwrite an array element, and every
 * later reader sees the change. A literal field attrsNIndexK holds K, so attrsN[attrsNIndexK]
 * reads position K; a field with no initializer holds Java's default 0. attrs84Index12 and
 * attrs84Index14 instead copy values from R at class initialization. Many arrays have no index
 * fields, and several index runs skip positions.
 */
package app.resources;

import app.R;

/**
 * Attribute id arrays for reading styled attributes, each followed by the
 * indices into it.
 */
public abstract class ResourceIds {

    /**
     * Copied from R.attr.inputViewStyle when the class initializes; it is a plain int, so
     * reassigning it here leaves R unchanged.
     */
    public static int inputViewId = R.attr.inputViewStyle;

    /**
     * 29 ids with no index fields. Five of them, 2130903098, 2130903105, 2130903373, 2130903681
     * and 2130903780, reappear in attrs5.
     */
    static public int[] attrs1 = new int[]{2130903098, 2130903105, 2130903106, 2130903233, 2130903234, 2130903235,
            2130903236, 2130903237, 2130903238, 2130903264, 2130903281, 2130903282, 2130903303, 2130903373, 2130903379,
            2130903386, 2130903387, 2130903390, 2130903401, 2130903416, 2130903520, 2130903557, 2130903587, 2130903604,
            2130903605, 2130903678, 2130903681, 2130903770, 2130903780};
    /**
     * Single entry; the same value opens attrs32 and attrs46, so attrs2[0] == attrs32[0].
     */
    static public int[] attrs2 = new int[]{16842931};
    /**
     * Single entry, also the first value of attrs24 and position 3 of attrs89.
     */
    static public int[] attrs3 = new int[]{16843071};
    /**
     * Length 0: reading any position throws ArrayIndexOutOfBoundsException.
     */
    static public int[] attrs4 = new int[]{};
    /**
     * Six ids; all but 2130903201 also occur in attrs1.
     */
    static public int[] attrs5 = new int[]{2130903098, 2130903105, 2130903201, 2130903373, 2130903681, 2130903780};
    static public int[] attrs6 = new int[]{2130903327, 2130903402};
    /**
     * Eight ids with no index fields; its first, 16842994, also sits in attrs82 and attrs93.
     */
    static public int[] attrs7 = new int[]{16842994, 2130903150, 2130903151, 2130903509, 2130903510, 2130903554,
            2130903642, 2130903644};
    /**
     * Same six values in the same order as attrs78, but a separate array: overwriting an element
     * of one leaves the other as it was.
     */
    static public int[] attrs8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two ids; the second, 16843161, is the first of attrs10 and the only entry of attrs79.
     */
    static public int[] attrs9 = new int[]{16842960, 16843161};
    static public int[] attrs10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Eight ids. 2130903303 sits at position 3 here, 12 in attrs1 and 1 in attrs20, so an index
     * meant for one array cannot be reused on another.
     */
    static public int[] attrs11 = new int[]{16842964, 16843919, 16844096, 2130903303, 2130903328, 2130903501,
            2130903502, 2130903672};
    /**
     * Four ids, 2130903666 to 2130903670 without 2130903668, which sits at position 7 of attrs55.
     */
    static public int[] attrs12 = new int[]{2130903666, 2130903667, 2130903669, 2130903670};
    /**
     * Two consecutive ids, no fields.
     */
    static public int[] attrs13 = new int[]{2130903499, 2130903500};
    static public int[] attrs14 = new int[]{16843033, 2130903658, 2130903768, 2130903769};
    /**
     * Four ids ending in three consecutive values; 16843074 also sits at position 2 of attrs80.
     */
    static public int[] attrs15 = new int[]{16843074, 2130903765, 2130903766, 2130903767};
    /**
     * Seven ids starting with 16842804, the value that also opens attrs17, attrs25, attrs60,
     * attrs87 and attrs89.
     */
    static public int[] attrs16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 21 ids with no index fields.
     */
    static public int[] attrs17 = new int[]{16842804, 2130903093, 2130903094, 2130903095, 2130903096, 2130903097,
            2130903286, 2130903287, 2130903288, 2130903289, 2130903291, 2130903292, 2130903293, 2130903294, 2130903350,
            2130903353, 2130903362, 2130903438, 2130903503, 2130903723, 2130903751};
    /**
     * 127 ids, the longest array here, with no index fields to name its positions; attrs18[2] is
     * 2130903040, which begins a run of consecutive values up to 2130903052.
     */
    static public int[] attrs18 = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043,
            2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052,
            2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
            2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071,
            2130903072, 2130903076, 2130903078, 2130903079, 2130903080, 2130903081, 2130903092, 2130903127, 2130903143,
            2130903144, 2130903145, 2130903146, 2130903147, 2130903152, 2130903153, 2130903166, 2130903173, 2130903207,
            2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903220, 2130903221, 2130903227,
            2130903245, 2130903272, 2130903277, 2130903278, 2130903283, 2130903285, 2130903296, 2130903297, 2130903299,
            2130903300, 2130903302, 2130903386, 2130903400, 2130903505, 2130903506, 2130903507, 2130903508, 2130903511,
            2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903573,
            2130903574, 2130903575, 2130903586, 2130903588, 2130903609, 2130903611, 2130903612, 2130903613, 2130903622,
            2130903625, 2130903627, 2130903628, 2130903655, 2130903656, 2130903693, 2130903734, 2130903736, 2130903737,
            2130903738, 2130903740, 2130903741, 2130903742, 2130903743, 2130903746, 2130903747, 2130903782, 2130903783,
            2130903784, 2130903785, 2130903802, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810,
            2130903811, 2130903812, 2130903813, 2130903814};
    /**
     * Seven ids with no index fields.
     */
    static public int[] attrs19 = new int[]{2130903099, 2130903109, 2130903111, 2130903388, 2130903545, 2130903561,
            2130903801};
    /**
     * Eleven ids; its last three, positions 8 to 10, form attrs44.
     */
    static public int[] attrs20 = new int[]{2130903107, 2130903303, 2130903338, 2130903339, 2130903340, 2130903341,
            2130903342, 2130903380, 2130903567, 2130903569, 2130903570};
    /**
     * Twelve ids, no fields; several also appear in attrs64.
     */
    static public int[] attrs21 = new int[]{2130903107, 2130903303, 2130903408, 2130903411, 2130903413, 2130903414,
            2130903417, 2130903429, 2130903430, 2130903431, 2130903437, 2130903551};
    /**
     * Thirteen ids, but the fields stop at attrs22Index11, so position 12 (2130903633) has no
     * named index.
     */
    static public int[] attrs22 = new int[]{16843840, 2130903107, 2130903117, 2130903118, 2130903119, 2130903120,
            2130903121, 2130903123, 2130903124, 2130903125, 2130903367, 2130903630, 2130903633};
    /**
     * No initializer, so it is 0; attrs22[attrs22Index0] is 16843840.
     */
    static public int attrs22Index0;
    static public int attrs22Index1 = 1;
    static public int attrs22Index2 = 2;
    static public int attrs22Index3 = 3;
    static public int attrs22Index4 = 4;
    static public int attrs22Index5 = 5;
    static public int attrs22Index6 = 6;
    static public int attrs22Index7 = 7;
    static public int attrs22Index8 = 8;
    static public int attrs22Index9 = 9;
    static public int attrs22Index10 = 10;
    /**
     * Last field for attrs22: attrs22[attrs22Index11] is 2130903630.
     */
    static public int attrs22Index11 = 11;
    static public int[] attrs23 = new int[]{2130903085};
    /**
     * Thirteen ids with no index fields.
     */
    static public int[] attrs24 = new int[]{16843071, 16843072, 2130903156, 2130903157, 2130903158, 2130903160,
            2130903161, 2130903162, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243};
    /**
     * 41 ids, positions 0 to 40, named by the fields that follow except position 37.
     */
    static public int[] attrs25 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903169,
            2130903170, 2130903171, 2130903172, 2130903174, 2130903175, 2130903176, 2130903178, 2130903179, 2130903180,
            2130903181, 2130903182, 2130903183, 2130903184, 2130903189, 2130903190, 2130903191, 2130903193, 2130903194,
            2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903317, 2130903378, 2130903391,
            2130903396, 2130903616, 2130903630, 2130903633, 2130903639, 2130903748, 2130903752};
    /**
     * Defaults to 0, the position of 16842804.
     */
    static public int attrs25Index0;
    static public int attrs25Index1 = 1;
    static public int attrs25Index2 = 2;
    static public int attrs25Index3 = 3;
    static public int attrs25Index4 = 4;
    static public int attrs25Index5 = 5;
    static public int attrs25Index6 = 6;
    static public int attrs25Index7 = 7;
    static public int attrs25Index8 = 8;
    static public int attrs25Index9 = 9;
    static public int attrs25Index10 = 10;
    static public int attrs25Index11 = 11;
    static public int attrs25Index12 = 12;
    static public int attrs25Index13 = 13;
    static public int attrs25Index14 = 14;
    static public int attrs25Index15 = 15;
    static public int attrs25Index16 = 16;
    static public int attrs25Index17 = 17;
    static public int attrs25Index18 = 18;
    static public int attrs25Index19 = 19;
    static public int attrs25Index20 = 20;
    static public int attrs25Index21 = 21;
    static public int attrs25Index22 = 22;
    static public int attrs25Index23 = 23;
    static public int attrs25Index24 = 24;
    static public int attrs25Index25 = 25;
    static public int attrs25Index26 = 26;
    static public int attrs25Index27 = 27;
    static public int attrs25Index28 = 28;
    static public int attrs25Index29 = 29;
    static public int attrs25Index30 = 30;
    static public int attrs25Index31 = 31;
    static public int attrs25Index32 = 32;
    static public int attrs25Index33 = 33;
    static public int attrs25Index34 = 34;
    static public int attrs25Index35 = 35;
    /**
     * attrs25[attrs25Index36] is 2130903630.
     */
    static public int attrs25Index36 = 36;
    /**
     * The run jumps from 36 to 38: position 37 holds 2130903633 and has no field, while 2130903639
     * sits at 38.
     */
    static public int attrs25Index38 = 38;
    static public int attrs25Index39 = 39;
    /**
     * attrs25Index40 is the last position; any higher index would throw.
     */
    static public int attrs25Index40 = 40;
    /**
     * Seven ids, every position 0 to 6 named by a field; 2130903629 and 2130903647 also occur in
     * attrs52.
     */
    static public int[] attrs26 = new int[]{2130903168, 2130903185, 2130903186, 2130903187, 2130903629, 2130903645,
            2130903647};
    static public int attrs26Index0;
    static public int attrs26Index1 = 1;
    static public int attrs26Index2 = 2;
    static public int attrs26Index3 = 3;
    static public int attrs26Index4 = 4;
    static public int attrs26Index5 = 5;
    static public int attrs26Index6 = 6;
    /**
     * Seventeen ids, no index fields; 2130903770 here is also in attrs1 and attrs88.
     */
    static public int[] attrs27 = new int[]{2130903204, 2130903205, 2130903244, 2130903329, 2130903330, 2130903331,
            2130903332, 2130903333, 2130903334, 2130903335, 2130903548, 2130903617, 2130903619, 2130903673, 2130903770,
            2130903771, 2130903781};
    static public int[] attrs28 = new int[]{2130903444, 2130903445};
    /**
     * Five ids; the first, 16843173, also opens attrs43.
     */
    static public int[] attrs29 = new int[]{16843173, 16843551, 16844359, 2130903086, 2130903434};
    static public int[] attrs30 = new int[]{16843015, 2130903148, 2130903154, 2130903155};
    /**
     * Two ids with no index fields.
     */
    static public int[] attrs31 = new int[]{2130903433, 2130903671};
    /**
     * Seven ids; position 0 repeats attrs2's only value.
     */
    static public int[] attrs32 = new int[]{16842931, 2130903441, 2130903442, 2130903443, 2130903487, 2130903496,
            2130903497};
    /**
     * Eight ids with no index fields.
     */
    static public int[] attrs33 = new int[]{2130903090, 2130903091, 2130903112, 2130903206, 2130903290, 2130903366,
            2130903654, 2130903755};
    static public int[] attrs34 = new int[]{2130903303, 2130903336, 2130903378, 2130903639, 2130903643};
    /**
     * Two consecutive ids with fields for both; attrs37 holds just the first.
     */
    static public int[] attrs35 = new int[]{2130903115, 2130903116};
    static public int attrs35Index0;
    static public int attrs35Index1 = 1;
    /**
     * Seventeen ids, no index fields; positions 13 and 14 are the pair that forms attrs58.
     */
    static public int[] attrs36 = new int[]{16842766, 2130903107, 2130903108, 2130903126, 2130903303, 2130903317,
            2130903343, 2130903344, 2130903378, 2130903389, 2130903547, 2130903603, 2130903616, 2130903630, 2130903633,
            2130903639, 2130903798};
    static public int[] attrs37 = new int[]{2130903115};
    /**
     * 0, so attrs37[attrs37Index0] equals attrs35[attrs35Index0].
     */
    static public int attrs37Index0;
    static public int[] attrs38 = new int[]{2130903425, 2130903504};
    static public int attrs38Index0;
    static public int attrs38Index1 = 1;
    /**
     * Seven consecutive ids, 2130903354 through 2130903360, with no fields.
     */
    static public int[] attrs39 = new int[]{2130903354, 2130903355, 2130903356, 2130903357, 2130903358, 2130903359,
            2130903360};
    /**
     * Ten ids; 2130903362 at position 7 is also in attrs17.
     */
    static public int[] attrs40 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903352, 2130903361,
            2130903362, 2130903363, 2130903796};
    /**
     * Three ids, positions 0 to 2 all named.
     */
    static public int[] attrs41 = new int[]{16843017, 16843264, 2130903364};
    static public int attrs41Index0;
    static public int attrs41Index1 = 1;
    static public int attrs41Index2 = 2;
    /**
     * Twelve ids with no index fields.
     */
    static public int[] attrs42 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    static public int[] attrs43 = new int[]{16843173, 16844052};
    /**
     * Same three values as the end of attrs20, but its own array, so its positions run 0 to 2
     * rather than 8 to 10.
     */
    static public int[] attrs44 = new int[]{2130903567, 2130903569, 2130903570};
    /**
     * Nine ids; the first, 16842927, also opens attrs88.
     */
    static public int[] attrs45 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903282, 2130903284,
            2130903550, 2130903638};
    /**
     * Four ids; its first repeats attrs2.
     */
    static public int[] attrs46 = new int[]{16842931, 16842996, 16842997, 16843137};
    /**
     * Two consecutive ids, no fields.
     */
    static public int[] attrs47 = new int[]{16843436, 16843437};
    /**
     * Four consecutive ids, 2130903100 to 2130903103.
     */
    static public int[] attrs48 = new int[]{2130903100, 2130903101, 2130903102, 2130903103};
    /**
     * Five consecutive ids, 2130903523 to 2130903527.
     */
    static public int[] attrs49 = new int[]{2130903523, 2130903524, 2130903525, 2130903526, 2130903527};
    /**
     * Single id, also at position 2 of attrs71.
     */
    static public int[] attrs50 = new int[]{16843296};
    /**
     * 0, the only valid position in attrs50.
     */
    static public int attrs50Index0;
    /**
     * 21 ids, positions 0 to 20; the fields that follow name all but 17 and 18.
     */
    static public int[] attrs51 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903107,
            2130903108, 2130903252, 2130903303, 2130903390, 2130903392, 2130903393, 2130903394, 2130903397, 2130903398,
            2130903616, 2130903630, 2130903633, 2130903674, 2130903675};
    static public int attrs51Index0;
    static public int attrs51Index1 = 1;
    static public int attrs51Index2 = 2;
    static public int attrs51Index3 = 3;
    static public int attrs51Index4 = 4;
    static public int attrs51Index5 = 5;
    static public int attrs51Index6 = 6;
    static public int attrs51Index7 = 7;
    static public int attrs51Index8 = 8;
    static public int attrs51Index9 = 9;
    static public int attrs51Index10 = 10;
    static public int attrs51Index11 = 11;
    static public int attrs51Index12 = 12;
    static public int attrs51Index13 = 13;
    static public int attrs51Index14 = 14;
    static public int attrs51Index15 = 15;
    static public int attrs51Index16 = 16;
    /**
     * The run jumps from 16 to 19. Positions 17 and 18 hold 2130903630 and 2130903633, the pair
     * that forms attrs58, and have no fields.
     */
    static public int attrs51Index19 = 19;
    /**
     * attrs51[attrs51Index20] is 2130903675, the last entry; positions 19 and 20 equal attrs73.
     */
    static public int attrs51Index20 = 20;
    /**
     * Three ids; the last two also occur in attrs26.
     */
    static public int[] attrs52 = new int[]{2130903167, 2130903629, 2130903647};
    /**
     * Nine ids; fields run from attrs53Index1 to attrs53Index8, so position 0 (16843277) has none.
     */
    static public int[] attrs53 = new int[]{16843277, 2130903265, 2130903266, 2130903267, 2130903268, 2130903610,
            2130903815, 2130903816, 2130903817};
    /**
     * attrs53[attrs53Index1] is 2130903265.
     */
    static public int attrs53Index1 = 1;
    static public int attrs53Index2 = 2;
    static public int attrs53Index3 = 3;
    static public int attrs53Index4 = 4;
    static public int attrs53Index5 = 5;
    static public int attrs53Index6 = 6;
    static public int attrs53Index7 = 7;
    static public int attrs53Index8 = 8;
    /**
     * Ten ids, every position named. Its first four equal attrs51 positions 1 to 4, so
     * attrs54[attrs54Index0] == attrs51[attrs51Index1] == 16843191.
     */
    static public int[] attrs54 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903409, 2130903418,
            2130903419, 2130903426, 2130903427, 2130903431};
    static public int attrs54Index0;
    static public int attrs54Index1 = 1;
    static public int attrs54Index2 = 2;
    static public int attrs54Index3 = 3;
    static public int attrs54Index4 = 4;
    static public int attrs54Index5 = 5;
    static public int attrs54Index6 = 6;
    static public int attrs54Index7 = 7;
    static public int attrs54Index8 = 8;
    static public int attrs54Index9 = 9;
    /**
     * Ten ids, no fields; its last two equal attrs73.
     */
    static public int[] attrs55 = new int[]{16843237, 2130903159, 2130903169, 2130903171, 2130903616, 2130903630,
            2130903633, 2130903668, 2130903674, 2130903675};
    /**
     * Two ids; position 1 equals the only entry of attrs57 and attrs81.
     */
    static public int[] attrs56 = new int[]{2130903154, 2130903799};
    static public int attrs56Index0;
    static public int attrs56Index1 = 1;
    /**
     * Single id, read through attrs57Index0, which is 0.
     */
    static public int[] attrs57 = new int[]{2130903799};
    static public int attrs57Index0;
    /**
     * The pair 2130903630, 2130903633, which also appears inside attrs22, attrs25, attrs36,
     * attrs51, attrs55 and attrs86.
     */
    static public int[] attrs58 = new int[]{2130903630, 2130903633};
    static public int attrs58Index0;
    static public int attrs58Index1 = 1;
    /**
     * Two ids; both reappear in attrs60 shifted one place.
     */
    static public int[] attrs59 = new int[]{16844159, 2130903503};
    static public int attrs59Index0;
    static public int attrs59Index1 = 1;
    /**
     * attrs59 with 16842804 put in front, so attrs60[attrs60Index1] == attrs59[attrs59Index0] ==
     * 16844159.
     */
    static public int[] attrs60 = new int[]{16842804, 16844159, 2130903503};
    static public int attrs60Index0;
    static public int attrs60Index1 = 1;
    static public int attrs60Index2 = 2;
    /**
     * Six ids; the second, 16842960, also opens attrs9.
     */
    static public int[] attrs61 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 ids with no index fields; its first, 16842754, also opens attrs82.
     */
    static public int[] attrs62 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903087,
            2130903232, 2130903397, 2130903398, 2130903562, 2130903637, 2130903787};
    /**
     * Nine ids; the first, 16842926, is also position 1 of attrs18.
     */
    static public int[] attrs63 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130903602, 2130903676};
    /**
     * 21 ids, no fields; it shares 2130903408, 2130903413, 2130903414 and 2130903431 with attrs21.
     */
    static public int[] attrs64 = new int[]{16842964, 16842973, 16843039, 2130903303, 2130903372, 2130903408,
            2130903410, 2130903412, 2130903413, 2130903414, 2130903415, 2130903418, 2130903419, 2130903420, 2130903421,
            2130903422, 2130903423, 2130903424, 2130903428, 2130903431, 2130903551};
    /**
     * Three ids; 16843126 also sits at position 1 of attrs77.
     */
    static public int[] attrs65 = new int[]{16843126, 16843465, 2130903565};
    /**
     * Single id, no index field.
     */
    static public int[] attrs66 = new int[]{2130903665};
    /**
     * Two ids, no index fields.
     */
    static public int[] attrs67 = new int[]{2130903566, 2130903572};
    static public int[] attrs68 = new int[]{16842948, 16842987, 16842993, 2130903345, 2130903346, 2130903347,
            2130903348, 2130903349, 2130903440, 2130903615, 2130903653, 2130903659};
    static public int[] attrs69 = new int[]{2130903404};
    /**
     * Single id 2130903122, the one value left out of attrs22's run from 2130903117 to 2130903125.
     */
    static public int[] attrs70 = new int[]{2130903122};
    /**
     * 0, the single position of attrs70.
     */
    static public int attrs70Index0;
    /**
     * Seventeen ids with no index fields.
     */
    static public int[] attrs71 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903194, 2130903228,
            2130903269, 2130903368, 2130903399, 2130903439, 2130903606, 2130903607, 2130903620, 2130903621, 2130903677,
            2130903685, 2130903803};
    /**
     * Ten ids from 2130903247 to 2130903257 with 2130903252 left out, so attrs72[attrs72Index5] is
     * 2130903253, not 2130903252.
     */
    static public int[] attrs72 = new int[]{2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903253,
            2130903254, 2130903255, 2130903256, 2130903257};
    static public int attrs72Index0;
    static public int attrs72Index1 = 1;
    static public int attrs72Index2 = 2;
    static public int attrs72Index3 = 3;
    static public int attrs72Index4 = 4;
    static public int attrs72Index5 = 5;
    static public int attrs72Index6 = 6;
    static public int attrs72Index7 = 7;
    static public int attrs72Index8 = 8;
    static public int attrs72Index9 = 9;
    /**
     * Two consecutive ids, the same pair that ends attrs51 and attrs55.
     */
    static public int[] attrs73 = new int[]{2130903674, 2130903675};
    /**
     * Eighteen ids with no index fields.
     */
    static public int[] attrs74 = new int[]{16842788, 16843078, 16843486, 16843487, 2130903369, 2130903370,
            2130903435, 2130903436, 2130903756, 2130903757, 2130903758, 2130903762, 2130903763, 2130903764, 2130903789,
            2130903790, 2130903791, 2130903792};
    /**
     * Three consecutive ids, no fields.
     */
    static public int[] attrs75 = new int[]{2130903650, 2130903651, 2130903652};
    /**
     * Eight ids, positions 0 to 7 all named.
     */
    static public int[] attrs76 = new int[]{16843039, 2130903074, 2130903088, 2130903104, 2130903107, 2130903108,
            2130903303, 2130903543};
    static public int attrs76Index0;
    static public int attrs76Index1 = 1;
    /**
     * attrs76[attrs76Index2] is 2130903088.
     */
    static public int attrs76Index2 = 2;
    static public int attrs76Index3 = 3;
    static public int attrs76Index4 = 4;
    static public int attrs76Index5 = 5;
    static public int attrs76Index6 = 6;
    static public int attrs76Index7 = 7;
    static public int[] attrs77 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903587};
    /**
     * Equal to attrs8 element for element.
     */
    static public int[] attrs78 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Single id; 16843161 also sits in attrs9 and at position 0 of attrs10.
     */
    static public int[] attrs79 = new int[]{16843161};
    /**
     * Fourteen ids with no index fields.
     */
    static public int[] attrs80 = new int[]{16843044, 16843045, 16843074, 2130903641, 2130903657, 2130903689,
            2130903690, 2130903694, 2130903759, 2130903760, 2130903761, 2130903788, 2130903793, 2130903794};
    /**
     * Same single value as attrs57, but without an index field.
     */
    static public int[] attrs81 = new int[]{2130903799};
    /**
     * Three ids; each also appears in other arrays, such as attrs62, attrs7 and attrs25.
     */
    static public int[] attrs82 = new int[]{16842754, 16842994, 16843087};
    /**
     * 25 ids covering 2130903697 to 2130903722 except 2130903719, no fields.
     */
    static public int[] attrs83 = new int[]{2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702,
            2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711,
            2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903720, 2130903721,
            2130903722};
    /**
     * Refers to the array object R.styleable.TextAppearance itself, not a copy, so an element
     * written through either name shows in both.
     */
    static public int[] attrs84 = R.styleable.TextAppearance;
    /**
     * attrs84 has 16 entries. The fields below cover positions 0 to 10 (the android: attributes
     * textSize to fontFamily), app:fontFamily and app:textAllCaps.
     */
    static public int attrs84Index0;
    /**
     * Positions 1 to 10 are literals, unlike attrs84Index12 and attrs84Index14, which take their
     * values from R.
     */
    static public int attrs84Index1 = 1;
    static public int attrs84Index2 = 2;
    static public int attrs84Index3 = 3;
    static public int attrs84Index4 = 4;
    static public int attrs84Index5 = 5;
    static public int attrs84Index6 = 6;
    static public int attrs84Index7 = 7;
    static public int attrs84Index8 = 8;
    static public int attrs84Index9 = 9;
    /**
     * Last literal; no field names positions 11 or 13.
     */
    static public int attrs84Index10 = 10;
    /**
     * attrs84Index12 selects app:fontFamily and attrs84Index14 selects app:textAllCaps.
     */
    static public int attrs84Index12 = R.styleable.TextAppearance_fontFamily;
    /**
     * Copied from R.styleable.TextAppearance_textAllCaps at class initialization rather than
     * written as a number.
     */
    static public int attrs84Index14 = R.styleable.TextAppearance_textAllCaps;
    /**
     * Single id with one index field.
     */
    static public int[] attrs85 = new int[]{2130903749};
    /**
     * 0, the only position of attrs85.
     */
    static public int attrs85Index0;
    /**
     * 62 ids, positions 0 to 61; the fields that follow name all but 52 and 53.
     */
    static public int[] attrs86 = new int[]{16842766, 16842906, 16843088, 2130903132, 2130903133, 2130903134,
            2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903258,
            2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903309, 2130903310, 2130903311, 2130903312,
            2130903313, 2130903314, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326,
            2130903374, 2130903375, 2130903376, 2130903377, 2130903382, 2130903383, 2130903384, 2130903385, 2130903576,
            2130903577, 2130903578, 2130903579, 2130903580, 2130903582, 2130903583, 2130903584, 2130903599, 2130903600,
            2130903601, 2130903630, 2130903633, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903682,
            2130903683, 2130903684};
    /**
     * 0, the position of 16842766.
     */
    static public int attrs86Index0;
    static public int attrs86Index1 = 1;
    static public int attrs86Index2 = 2;
    static public int attrs86Index3 = 3;
    static public int attrs86Index4 = 4;
    static public int attrs86Index5 = 5;
    static public int attrs86Index6 = 6;
    static public int attrs86Index7 = 7;
    static public int attrs86Index8 = 8;
    static public int attrs86Index9 = 9;
    static public int attrs86Index10 = 10;
    static public int attrs86Index11 = 11;
    static public int attrs86Index12 = 12;
    static public int attrs86Index13 = 13;
    static public int attrs86Index14 = 14;
    static public int attrs86Index15 = 15;
    static public int attrs86Index16 = 16;
    static public int attrs86Index17 = 17;
    static public int attrs86Index18 = 18;
    static public int attrs86Index19 = 19;
    static public int attrs86Index20 = 20;
    static public int attrs86Index21 = 21;
    static public int attrs86Index22 = 22;
    static public int attrs86Index23 = 23;
    static public int attrs86Index24 = 24;
    static public int attrs86Index25 = 25;
    static public int attrs86Index26 = 26;
    static public int attrs86Index27 = 27;
    static public int attrs86Index28 = 28;
    static public int attrs86Index29 = 29;
    static public int attrs86Index30 = 30;
    static public int attrs86Index31 = 31;
    static public int attrs86Index32 = 32;
    static public int attrs86Index33 = 33;
    static public int attrs86Index34 = 34;
    static public int attrs86Index35 = 35;
    static public int attrs86Index36 = 36;
    static public int attrs86Index37 = 37;
    static public int attrs86Index38 = 38;
    static public int attrs86Index39 = 39;
    static public int attrs86Index40 = 40;
    static public int attrs86Index41 = 41;
    static public int attrs86Index42 = 42;
    static public int attrs86Index43 = 43;
    static public int attrs86Index44 = 44;
    static public int attrs86Index45 = 45;
    static public int attrs86Index46 = 46;
    static public int attrs86Index47 = 47;
    static public int attrs86Index48 = 48;
    static public int attrs86Index49 = 49;
    static public int attrs86Index50 = 50;
    /**
     * attrs86[attrs86Index51] is 2130903601.
     */
    static public int attrs86Index51 = 51;
    /**
     * The run jumps from 51 to 54. Positions 52 and 53 hold 2130903630 and 2130903633, the same
     * unnamed pair as in attrs51.
     */
    static public int attrs86Index54 = 54;
    static public int attrs86Index55 = 55;
    static public int attrs86Index56 = 56;
    static public int attrs86Index57 = 57;
    static public int attrs86Index58 = 58;
    static public int attrs86Index59 = 59;
    static public int attrs86Index60 = 60;
    /**
     * Last field; attrs86[attrs86Index61] is 2130903684.
     */
    static public int attrs86Index61 = 61;
    /**
     * Three ids, all named; it starts with 16842804 like attrs16.
     */
    static public int[] attrs87 = new int[]{16842804, 2130903315, 2130903316};
    static public int attrs87Index0;
    static public int attrs87Index1 = 1;
    static public int attrs87Index2 = 2;
    /**
     * Thirty ids with no index fields.
     */
    static public int[] attrs88 = new int[]{16842927, 16843072, 2130903149, 2130903202, 2130903203, 2130903233,
            2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903520, 2130903521, 2130903544, 2130903551,
            2130903555, 2130903556, 2130903587, 2130903678, 2130903679, 2130903680, 2130903770, 2130903772, 2130903773,
            2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779};
    static public int[] attrs89 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903107};
    static public int[] attrs90 = new int[]{16842752, 16842970, 2130903568, 2130903571, 2130903753};
    /**
     * Three ids; positions 1 and 2 match positions 1 and 2 of attrs36.
     */
    static public int[] attrs91 = new int[]{16842964, 2130903107, 2130903108};
    /**
     * Single id; it also opens attrs68 and sits at position 1 of attrs45.
     */
    static public int[] attrs92 = new int[]{16842948};
    /**
     * Three ids; 16842960 also opens attrs9 and appears in attrs61 and attrs62.
     */
    static public int[] attrs93 = new int[]{16842960, 16842994, 16842995};
}
