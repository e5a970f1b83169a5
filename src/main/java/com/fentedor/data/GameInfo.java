/*
 * Keeps the game's shared state in public static fields, next to fixed lookup tables, so any class
 * can read or change it with no instance. The changeable fields start at defaults or sentinels;
 * the comments here use -1 for slots that are not built or not working. The final arrays are
 * constant tables read by position. The only code is a static initializer that fills props once,
 * when the class is first initialized, before any of its fields are read. Nothing here checks
 * indexes or keeps groups of related arrays the same length, so callers must do that.
 */
package com.fentedor.data;

public class GameInfo {
    public static boolean zzdh = false;
    public static int sgindex = 0;
    public static int sgwz = 1;
    /**
     * Has 36 slots, the same count as the nm arrays below. Entries start at 0.
     */
    public static int[] f = new int[36];
    public static float[] zzf = new float[40];


    /**
     * Starts false, like zzdh, and nothing in this class changes it.
     */
    public static boolean sgdh = false;
    //建筑放大倍率
    public static float zzbl = 1f;


    /**
     * Every value in YD and in the nine X1 rows is zero or negative.
     */
    public static final int[] YD = {-125, -97};
    public static final int[][] X1 = {
            {0, -150},
            {-310, -150},
            {-125, -280},
            {-560, -160},
            {0, -450},
            {-680, -20},
            {-680, -130},
            {-680, -340},
            {-380, -90}
    };
    /**
     * Holds 25 {x, y} pairs, all positive. Any index outside 0..24 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[][] FZZB = {
            {128, 368}, {638, 201}, {925, 130}, {1048, 220}, {1175, 295}, {865, 250},
            {770, 282}, {965, 282}, {863, 326}, {575, 285}, {347, 405}, {445, 352},
            {535, 396}, {447, 450}, {1060, 349}, {970, 384}, {875, 428}, {640, 429},
            {480, 480}, {840, 535}, {780, 580}, {710, 585}, {643, 650}, {1155, 388},
            {1254, 436}
    };
    /**
     * Seven hint strings, so valid indexes are 0..6.
     */
    public static final String[] msg = {
            "人口多了会解锁更多的土地。", "建造更多的房子来容纳更多的人口。", "勤劳的人总会得到更多的回报。",
            "不同的饲料需要不同的农产品。", "加工厂可以让农产品赚取更多的利润。", "火车可以运输建筑材料和加工厂的产品。",
            "完成任务既可以赚取金币，还有钻石奖励。"
    };
    /**
     * Has 24 rows, the same count as ZWNUM, so one index can address both arrays. The first column
     * repeats in cycles of 300 to 1200 or higher, while the second grows within each group of
     * four.
     */
    public static final int[][] ZW = {
            {120, 100}, {300, 200}, {600, 300}, {1200, 400}, {300, 400}, {600, 800},
            {900, 1200}, {1200, 1600}, {300, 800}, {600, 1600}, {900, 2400},
            {1200, 3200}, {600, 1600}, {900, 3200}, {1200, 4800}, {1200, 6400},
            {900, 3200}, {1200, 6400}, {1500, 9600}, {1800, 12800}, {1800, 4800},
            {2400, 9600}, {3000, 14400}, {3600, 19200}
    };

    /**
     * Has 15 rows of five ints. The last column is 4 in every row except indexes 12 and 13, which
     * hold 9. The first column rises over rows 0..4 and again over rows 5..14.
     */
    public static final int[][] ZHSX =
            {{100, 10, 100000, 10, 4},
                    {1200, 25, 250000, 20, 4},
                    {3600, 50, 500000, 40, 4},
                    {36000, 100, 1000000, 80, 4},
                    {72000, 190, 1900000, 160, 4},
                    {300, 10, 100000, 10, 4},
                    {1200, 25, 250000, 20, 4},
                    {3600, 50, 500000, 40, 4},
                    {7200, 80, 800000, 60, 4},
                    {18000, 120, 1200000, 100, 4},
                    {36000, 180, 1800000, 140, 4},
                    {54000, 200, 2000000, 160, 4},
                    {72000, 260, 2600000, 200, 9},
                    {108000, 320, 3200000, 260, 9},
                    {144000, 480, 4800000, 280, 4},
            };

    /**
     * Has ten rows. The first two columns are equal in every row and rise by 50 per row, for
     * example 50 at row 0 and 500 at row 9.
     */
    public static final int[][] CK = {
            {50, 50, 50000, 300},
            {100, 100, 150000, 1200},
            {150, 150, 200000, 3600},
            {200, 200, 350000, 7200},
            {250, 250, 550000, 18000},
            {300, 300, 900000, 36000},
            {350, 350, 1450000, 54000},
            {400, 400, 2350000, 72000},
            {450, 450, 3800000, 108000},
            {500, 500, 6150000, 144000}
    };

    /**
     * These are starting balances, and callers overwrite them directly.
     */
    public static int RenNum = 20, Gold = 1000000, MuCai = 200, ZhuanSi = 500;
    ///月卡 Yue = 0 没开通    //Yue >0 持续时间天数     //YueDate=上次领取的毫秒时间
    public static int Yue = 0;
    /**
     * getYueDate is not described by the comment above and stays 0 until some caller assigns it.
     */
    public static long YueDate = 0, getYueDate = 0;
    ///信件 Xin = 0 没有信  //Xin = 1  有新信    //Xin = 2  信已读完没领取    //Xin = 3  已读完已领取
    public static int Xin = 0;
    ///住房    -1=没建好未入住  >=1等级 入住时间=本日6点至次日6点
    public static int[] FZL = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    ///住房状态   -1 没收清  1已收取  2已收清    具体日期有FZDate控制
    public static int[] FZSta = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    //住房收清时点
    public static long[] FZDate = new long[10];
    ///娱乐设施等级    -1=没建好未入住  >=1等级 入住时间=本日6点至次日6点
    public static int[] ZFLE = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    //娱乐设施修建时点
    public static long[] ZFLEDate = new long[10];
    //住房人数
    public static int[] ZWNUM = new int[24];
    ///中转站 ZZCZ=建筑等级    ZZ=最大中转地块数 8 10 12
//    ZzType=-1 未在工作   1 正在工作  2生产完成
//    ZzState=-1 未在工作   1 正在工作  2生产完成
    public static int ZZ = 8, ZZCZ = 0;
    /**
     * Both start at -1, which the comment above reads as not working.
     */
    public static int ZzType = -1, ZzState = -1;
    public static long ZzDate = 0;
    ///仓库等级
    public static int CKLV = 1, CKState = 0;
    /**
     * Starts at 0 until a caller stores a time in it.
     */
    public static long ckDate = 0;
    ///处理厂
    public static int[] CLDL = {0, 0, -1, -1, -1};
    public static long CLDate = 0;
    /**
     * Has six slots, one more than CLDL.
     */
    public static int[] CLCK = new int[6];
    /**
     * YZ1 to YZ4 each have a YZnDate array of the same length, six. The first three slots start at
     * 0 and the last three at -1.
     */
    public static int[] YZ1 = {0, 0, 0, -1, -1, -1};
    public static long[] YZ1Date = new long[6];
    public static int[] YZ2 = {0, 0, 0, -1, -1, -1};
    public static long[] YZ2Date = new long[6];
    public static int[] YZ3 = {0, 0, 0, -1, -1, -1};
    public static long[] YZ3Date = new long[6];
    public static int[] YZ4 = {0, 0, 0, -1, -1, -1};
    public static long[] YZ4Date = new long[6];
    ///加工场     1  2  3  4
    public static int[] JG1DL = {0, 0, -1, -1, -1};
    public static long JG1Date = 0;
    public static int[] JG1CK = new int[6];
    public static int[] JG2DL = {0, 0, -1, -1, -1};
    public static long JG2Date = 0;
    public static int[] JG2CK = new int[6];
    public static int[] JG3DL = {0, 0, -1, -1, -1};
    public static long JG3Date = 0;
    public static int[] JG3CK = new int[6];
    public static int[] JG4DL = {0, 0, -1, -1, -1};
    public static long JG4Date = 0;
    public static int[] JG4CK = new int[6];
    ///建设地块等级
    public static int[] JSDJ = new int[8];
    ///火车状态、发车时间    HCY1、2 、3运的物品
    public static int HC1St = 0;//火车状态 1未建造   -1 准备发车   >=1维修好天数   <-1发车天数
    /**
     * The HC1 fields differ from trains 2 and 3 only in their state: HC1St starts at 0, while
     * HC2St and HC3St start at -1.
     */
    public static long HC1Date = 0;
    public static int HC1CF = 3;
    /**
     * HC1 and HCY1 both have seven slots. HC1 starts with three entries of 100 and four of -1, and
     * every HCY1 entry starts at -1.
     */
    public static int[] HC1 = {100, 100, 100, -1, -1, -1, -1};
    public static int[] HCY1 = {-1, -1, -1, -1, -1, -1, -1};
    public static int HC2St = -1;
    public static int HC2CF = 3;
    public static long HC2Date = 0;
    public static int[] HC2 = {100, 100, 100, -1, -1, -1, -1};
    public static int[] HCY2 = {-1, -1, -1, -1, -1, -1, -1};
    public static int HC3St = -1;
    public static int HC3CF = 3;
    public static long HC3Date = 0;
    public static int[] HC3 = {100, 100, 100, -1, -1, -1, -1};
    public static int[] HCY3 = {-1, -1, -1, -1, -1, -1, -1};
    /**
     * Has no initializer, so it starts at 0.
     */
    public static int HuoCheNum;
    ///任务
    public static Task[] task = new Task[5];
    ///动物位置以及是否待命  x,y,boolean,当前位置，最终位置
    public static int[] nmx = new int[36], nmy = new int[36];
    /**
     * The flags start false, and the nm int arrays start at 0. All six arrays hold 36 entries.
     */
    public static boolean[] nmb = new boolean[36];
    public static int[] nmjlx = new int[36], nmjly = new int[36];
    public static int[] nmindex = new int[36];
    ///是否发放福卡
    public static int fj = 0;
    /**
     * fj and fjind start at 0, and fjx and fjy hold a starting pair.
     */
    public static int fjind = 0, fjx = 1013, fjy = 115;
    public static boolean tc = false;
    ///签到状态   0未签   1已签
    public static int[] qd = new int[31];
    ///签到哪个月
    public static int year = 0, month = 0;
    /**
     * Has 30 rows, while qd has 31 day slots. Each row is {kind, amount}, read through the code
     * list below. For example, row 1 is {2, 100000} and gives 100000 gold, and rows of kind 4
     * carry a count of 1 or 2.
     */
    public static int[][] qdjl = {
            // 1普通物品   2金币   3麦子    4勾
            {1, 50}, {2, 100000}, {4, 1}, {3, 20},
            {1, 60}, {4, 1}, {2, 200000}, {3, 30},
            {4, 1}, {1, 70}, {2, 300000}, {4, 1},
            {3, 40}, {1, 80}, {4, 1}, {2, 400000},
            {3, 50}, {4, 1}, {1, 90}, {3, 60},
            {4, 1}, {2, 500000}, {1, 100}, {4, 1},
            {3, 70}, {2, 600000}, {4, 1}, {4, 1},
            {4, 2}, {4, 2}};
    ///道具表
    public static Prop props[] = new Prop[30];

    static {
        // Every entry is built with the array index plus one as its first argument, from props[0]
        // with 1 up to props[29] with 30. A lookup by that id therefore subtracts one, and an id
        // outside 1..30 throws.
        props[0] = new Prop(1, 3, "yqmxjydj003", "道具（饼干）", "永久解锁产品饼干");
        props[1] = new Prop(2, 5, "yqmxjydj005", "道具（披萨）", "永久解锁产品披萨");
        props[2] = new Prop(3, 5, "yqmxjydj005", "道具（奶酪）", "永久解锁产品奶酪");
        props[3] = new Prop(4, 8, "yqmxjydj008", "道具（奶粉）", "永久解锁产品奶粉");
        props[4] = new Prop(5, 8, "yqmxjydj008", "道具（绸缎）", "永久解锁产品绸缎");
        props[5] = new Prop(6, 10, "yqmxjydj010", "道具（羊毛衫）", "永久解锁产品羊毛衫");
        props[6] = new Prop(7, 10, "yqmxjydj010", "道具（罐头）", "永久解锁产品罐头");
        props[7] = new Prop(8, 15, "yqmxjydj015", "道具（副食品）", "永久解锁产品副食品");
        props[8] = new Prop(9, 3, "yqmxjydj003", "道具（养殖场扩建4)", "永久扩建养殖位到4个");
        props[9] = new Prop(10, 5, "yqmxjydj005", "道具（养殖场扩建5）", "永久扩建养殖位到5个");
        props[10] = new Prop(11, 10, "yqmxjydj010", "道具（养殖场扩建6）", "永久扩建养殖位到6个");
        props[11] = new Prop(12, 3, "yqmxjydj003", "道具（加工厂扩建4）", "永久扩建加工位到4个");
        props[12] = new Prop(13, 5, "yqmxjydj005", "道具（加工厂扩建5）", "永久扩建加工位到5个");
        props[13] = new Prop(14, 10, "yqmxjydj010", "道具（加工厂扩建6）", "永久扩建加工位到6个");
        props[14] = new Prop(15, 3, "yqmxjydj003", "道具（饲料厂扩建4）", "永久扩建生产位到4个");
        props[15] = new Prop(16, 5, "yqmxjydj005", "道具（饲料厂扩建5）", "永久扩建生产位到5个");
        props[16] = new Prop(17, 10, "yqmxjydj010", "道具（饲料厂扩建6）", "永久扩建生产位到6个");
        props[17] = new Prop(18, 5, "yqmxjydj005", "道具（一袋钻石）", "一次性获得500个钻石");
        props[18] = new Prop(19, 10, "yqmxjydj010", "道具（一盒钻石）", "一次性获得1200个钻石");
        props[19] = new Prop(20, 20, "yqmxjydj020", "道具（一箱钻石）", "一次性获得2800个钻石");
        props[20] = new Prop(21, 18, "yqmxjydj018", "道具（金币礼包）", "包含100万金币");
        props[21] = new Prop(22, 18, "yqmxjydj018", "道具（木材礼包）", "包含360个木材");
        props[22] = new Prop(23, 18, "yqmxjydj018", "道具（发展基金）", "包含金币50万、木材150、钻石800");
        props[23] = new Prop(24, 3, "yqmxjydj003", "道具（火车升级）", "增加一节火车厢");
        props[24] = new Prop(25, 20, "yqmxjydj020", "道具（第二列火车）", "购买第二列火车");
        props[25] = new Prop(26, 20, "yqmxjydj020", "道具（第三列火车）", "购买第三列火车");
        props[26] = new Prop(27, 20, "yqmxjydj020", "道具（月卡）", "一次性获得1400钻石，并在接下来30天时间，每天登陆可领取300钻石");
        props[27] = new Prop(28, 2, "yqmxjydj002", "道具（任务代劳）", "不消耗任何物品立即完成任务");
        props[28] = new Prop(29, 3, "yqmxjydj003", "道具（补签）", "补签一次并获得补签奖励");
        props[29] = new Prop(30, 10, "yqmxjydj010", "道具（签到宝箱）", "购买一个签到宝箱");
    }
}
