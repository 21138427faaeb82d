/*
 * Holds drawable resource ids as public static int fields, read directly by other code such as the
 * play/pause button in ReviewPhotoFragment. The fields are not final, so an assignment anywhere
 * changes the value every later reader sees.
 */
package resources;

/**
 * Abstract with only static members, so it is not instantiated directly and is used only through
 * its fields.
 */
public abstract class DimenRes {

    /**
     * These ints are used as resource ids, as pauseIcon and playIcon are passed to
     * setImageResource; a value that no longer matches the generated id points to a different
     * image or to none.
     */
    public static int drawable_7f080142 = 2131231042;

    public static int drawable_7f080258 = 2131231320;

    public static int drawable_7f0803b3 = 2131231667;

    public static int drawable_7f080144 = 2131231044;

    public static int drawable_7f080259 = 2131231321;

    public static int drawable_7f0803b4 = 2131231668;

    public static int drawable_7f080147 = 2131231047;

    public static int drawable_7f0802ac = 2131231404;

    public static int drawable_7f0803b5 = 2131231669;

    public static int drawable_7f08014d = 2131231053;

    public static int drawable_7f0802af = 2131231407;

    public static int drawable_7f0803b6 = 2131231670;

    public static int drawable_7f08015e = 2131231070;

    public static int drawable_7f0802b0 = 2131231408;

    public static int drawable_7f0803b9 = 2131231673;

    public static int drawable_7f080169 = 2131231081;

    public static int drawable_7f0802b1 = 2131231409;

    public static int drawable_7f0803d3 = 2131231699;

    public static int drawable_7f08016f = 2131231087;

    public static int drawable_7f0802b2 = 2131231410;

    public static int drawable_7f0803d7 = 2131231703;

    public static int drawable_7f080170 = 2131231088;

    public static int drawable_7f0802b9 = 2131231417;

    public static int drawable_7f0803dc = 2131231708;

    public static int drawable_7f080172 = 2131231090;

    public static int drawable_7f0802ba = 2131231418;

    public static int drawable_7f08017c = 2131231100;

    public static int drawable_7f0802bc = 2131231420;

    public static int drawable_7f080181 = 2131231105;

    public static int drawable_7f0802c0 = 2131231424;

    public static int drawable_7f080188 = 2131231112;

    public static int drawable_7f0802c8 = 2131231432;

    public static int drawable_7f080191 = 2131231121;

    public static int drawable_7f0802cb = 2131231435;

    public static int drawable_7f080192 = 2131231122;

    public static int drawable_7f0802cc = 2131231436;

    public static int drawable_7f080199 = 2131231129;

    public static int drawable_7f0802e1 = 2131231457;

    public static int drawable_7f08019a = 2131231130;

    public static int drawable_7f080302 = 2131231490;

    public static int drawable_7f08019b = 2131231131;

    public static int drawable_7f080303 = 2131231491;

    public static int drawable_7f0801b3 = 2131231155;

    public static int drawable_7f080305 = 2131231493;

    public static int drawable_7f0801b4 = 2131231156;

    public static int drawable_7f080308 = 2131231496;

    public static int drawable_7f0801bb = 2131231163;

    public static int drawable_7f08030c = 2131231500;

    public static int drawable_7f0801c6 = 2131231174;

    public static int drawable_7f08030d = 2131231501;

    public static int drawable_7f0801da = 2131231194;

    public static int drawable_7f080310 = 2131231504;

    public static int drawable_7f0801df = 2131231199;

    public static int drawable_7f080314 = 2131231508;

    public static int drawable_7f0801e4 = 2131231204;

    public static int drawable_7f080315 = 2131231509;

    public static int drawable_7f0801f1 = 2131231217;

    public static int drawable_7f080331 = 2131231537;

    public static int drawable_7f0801f3 = 2131231219;

    public static int drawable_7f080332 = 2131231538;

    public static int drawable_7f08006b = 2131230827;

    public static int drawable_7f0801f4 = 2131231220;

    public static int drawable_7f080333 = 2131231539;

    public static int drawable_7f08006d = 2131230829;

    public static int drawable_7f0801f8 = 2131231224;

    public static int drawable_7f080334 = 2131231540;

    public static int drawable_7f08006e = 2131230830;

    public static int drawable_7f080200 = 2131231232;

    public static int drawable_7f080343 = 2131231555;

    public static int drawable_7f080071 = 2131230833;

    public static int drawable_7f080201 = 2131231233;

    public static int drawable_7f080347 = 2131231559;

    public static int drawable_7f080073 = 2131230835;

    public static int drawable_7f080204 = 2131231236;

    public static int drawable_7f08034b = 2131231563;

    public static int drawable_7f080074 = 2131230836;

    public static int drawable_7f080206 = 2131231238;

    public static int drawable_7f080359 = 2131231577;

    public static int drawable_7f080079 = 2131230841;

    public static int drawable_7f080207 = 2131231239;

    public static int drawable_7f08035a = 2131231578;

    public static int drawable_7f080084 = 2131230852;

    public static int drawable_7f080208 = 2131231240;

    public static int drawable_7f08035e = 2131231582;

    public static int drawable_7f08008c = 2131230860;

    public static int drawable_7f080209 = 2131231241;

    public static int drawable_7f080363 = 2131231587;

    public static int drawable_7f080090 = 2131230864;

    public static int drawable_7f08020a = 2131231242;

    public static int drawable_7f080364 = 2131231588;

    public static int drawable_7f080095 = 2131230869;

    public static int drawable_7f08020d = 2131231245;

    public static int drawable_7f080368 = 2131231592;

    public static int drawable_7f080098 = 2131230872;

    public static int drawable_7f08020e = 2131231246;

    public static int drawable_7f080371 = 2131231601;

    public static int drawable_7f08009d = 2131230877;

    public static int drawable_7f080210 = 2131231248;

    public static int drawable_7f080383 = 2131231619;

    public static int drawable_7f0800a0 = 2131230880;

    public static int drawable_7f080222 = 2131231266;

    public static int drawable_7f080387 = 2131231623;

    public static int drawable_7f0800a6 = 2131230886;

    public static int drawable_7f08022d = 2131231277;

    public static int drawable_7f080388 = 2131231624;

    public static int drawable_7f0800ae = 2131230894;

    /**
     * Set on the play button by ReviewPhotoFragment when a tap on a playing video shows it, and
     * preset when the button starts playback.
     */
    public static int pauseIcon = 2131231280;

    public static int drawable_7f080389 = 2131231625;

    public static int drawable_7f0800f7 = 2131230967;

    public static int drawable_7f080231 = 2131231281;

    public static int drawable_7f08038f = 2131231631;

    public static int drawable_7f0800f8 = 2131230968;

    /**
     * Set on the play button by ReviewPhotoFragment whenever the video is paused or finished: by
     * the button, a lifecycle pause, completion or the buffering-end check.
     */
    public static int playIcon = 2131231291;

    public static int drawable_7f080393 = 2131231635;

    public static int drawable_7f0800fd = 2131230973;

    public static int drawable_7f08023e = 2131231294;

    public static int drawable_7f08039a = 2131231642;

    public static int drawable_7f080130 = 2131231024;

    public static int drawable_7f080244 = 2131231300;

    public static int drawable_7f0803a6 = 2131231654;

    public static int drawable_7f080132 = 2131231026;

    public static int drawable_7f080247 = 2131231303;

    public static int drawable_7f0803ad = 2131231661;

    public static int drawable_7f080134 = 2131231028;

    public static int drawable_7f08024b = 2131231307;

    public static int drawable_7f0803ae = 2131231662;

    public static int drawable_7f080136 = 2131231030;

    public static int drawable_7f08024c = 2131231308;

    public static int drawable_7f0803af = 2131231663;

    public static int drawable_7f080138 = 2131231032;

    public static int drawable_7f08024d = 2131231309;

    public static int drawable_7f0803b0 = 2131231664;

    public static int drawable_7f08013a = 2131231034;

    public static int drawable_7f08024f = 2131231311;

    public static int drawable_7f0803b1 = 2131231665;

    public static int drawable_7f08013e = 2131231038;

    public static int drawable_7f080250 = 2131231312;

    public static int drawable_7f0803b2 = 2131231666;

}
