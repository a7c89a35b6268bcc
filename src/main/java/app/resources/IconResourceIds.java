package app.resources;

/**
 * Holds int identifiers for icons as public static fields. The class is abstract and has no
 * instance members, so it is only read through its statics. The fields are not final, so they are
 * not constant expressions: they cannot serve as case labels or annotation values, and any code
 * can reassign them.
 */
public abstract class IconResourceIds
{
    /**
     * Each name ends in the hexadecimal form of its value: 0x7f0800e6 = 0x7f000000 (2130706432) +
     * 0x080000 (524288) + 0xe6 (230) = 2131230950. Keep name and value in step when editing. Every
     * value in this class starts with 0x7f08. Because the top byte 0x7f is below 0x80, every value
     * stays a positive int.
     */
    public static int icon_7f0800e6 = 2131230950;
    public static int icon_7f0800e8 = 2131230952;
    public static int icon_7f0800ea = 2131230954;
    public static int icon_7f0800eb = 2131230955;
    public static int icon_7f0800f4 = 2131230964;
    public static int icon_7f080100 = 2131230976;
    public static int icon_7f080101 = 2131230977;
    public static int icon_7f080104 = 2131230980;
    public static int icon_7f080114 = 2131230996;
    public static int icon_7f080115 = 2131230997;
    public static int icon_7f080117 = 2131230999;
    public static int icon_7f080118 = 2131231000;
    public static int icon_7f08011b = 2131231003;
    public static int icon_7f08011c = 2131231004;
    public static int icon_7f080137 = 2131231031;
    public static int icon_7f08013e = 2131231038;
    public static int icon_7f08013f = 2131231039;
    public static int icon_7f080197 = 2131231127;
    public static int icon_7f080199 = 2131231129;
    public static int icon_7f08019b = 2131231131;
    public static int icon_7f08019c = 2131231132;
    public static int icon_7f0801b0 = 2131231152;
    public static int icon_7f0801b6 = 2131231158;
    public static int icon_7f0801c6 = 2131231174;
    public static int icon_7f0801d1 = 2131231185;
    public static int icon_7f0801e8 = 2131231208;
    /**
     * From here fields come in rows that step through several separate ranges side by side, so
     * declaration order is not value order. For example, 0x7f080266 on the next row is smaller
     * than 0x7f08045f above it. Nothing should rely on position or sorting.
     */
    public static int icon_7f080265 = 2131231333;
    public static int icon_7f080381 = 2131231617;
    public static int icon_7f0803bf = 2131231679;
    public static int icon_7f0803f3 = 2131231731;
    public static int icon_7f08042b = 2131231787;
    public static int icon_7f08045f = 2131231839;
    public static int icon_7f080266 = 2131231334;
    public static int icon_7f080384 = 2131231620;
    public static int icon_7f0803c0 = 2131231680;
    public static int icon_7f0803f4 = 2131231732;
    public static int icon_7f08042c = 2131231788;
    public static int icon_7f080460 = 2131231840;
    public static int icon_7f080268 = 2131231336;
    public static int icon_7f08038a = 2131231626;
    public static int icon_7f0803c1 = 2131231681;
    public static int icon_7f0803f5 = 2131231733;
    public static int icon_7f08042d = 2131231789;
    public static int icon_7f080461 = 2131231841;
    public static int icon_7f08026d = 2131231341;
    public static int icon_7f08038e = 2131231630;
    public static int icon_7f0803c2 = 2131231682;
    public static int icon_7f0803f6 = 2131231734;
    public static int icon_7f08042e = 2131231790;
    public static int icon_7f080462 = 2131231842;
    public static int icon_7f080287 = 2131231367;
    public static int icon_7f08038f = 2131231631;
    public static int icon_7f0803c3 = 2131231683;
    public static int icon_7f0803f7 = 2131231735;
    public static int icon_7f08042f = 2131231791;
    public static int icon_7f080463 = 2131231843;
    public static int icon_7f080289 = 2131231369;
    public static int icon_7f080390 = 2131231632;
    public static int icon_7f0803c4 = 2131231684;
    public static int icon_7f0803f8 = 2131231736;
    public static int icon_7f080430 = 2131231792;
    public static int icon_7f080464 = 2131231844;
    public static int icon_7f08028b = 2131231371;
    public static int icon_7f080391 = 2131231633;
    public static int icon_7f0803c5 = 2131231685;
    public static int icon_7f0803f9 = 2131231737;
    public static int icon_7f080431 = 2131231793;
    public static int icon_7f080465 = 2131231845;
    public static int icon_7f08028c = 2131231372;
    public static int icon_7f080392 = 2131231634;
    public static int icon_7f0803c6 = 2131231686;
    public static int icon_7f0803fa = 2131231738;
    public static int icon_7f080432 = 2131231794;
    public static int icon_7f080466 = 2131231846;
    /**
     * Rows shorten from six fields to five here, because the 0x7f08045f to 0x7f080466 range ends
     * with the previous row.
     */
    public static int icon_7f080294 = 2131231380;
    public static int icon_7f080393 = 2131231635;
    public static int icon_7f0803c7 = 2131231687;
    public static int icon_7f0803fb = 2131231739;
    public static int icon_7f080433 = 2131231795;
    public static int icon_7f080297 = 2131231383;
    public static int icon_7f080394 = 2131231636;
    public static int icon_7f0803c8 = 2131231688;
    public static int icon_7f0803fc = 2131231740;
    public static int icon_7f080434 = 2131231796;
    public static int icon_7f080298 = 2131231384;
    public static int icon_7f080395 = 2131231637;
    public static int icon_7f0803c9 = 2131231689;
    public static int icon_7f0803fd = 2131231741;
    public static int icon_7f080435 = 2131231797;
    public static int icon_7f08029b = 2131231387;
    public static int icon_7f080396 = 2131231638;
    public static int icon_7f0803ca = 2131231690;
    public static int icon_7f0803fe = 2131231742;
    public static int icon_7f080436 = 2131231798;
    public static int icon_7f08029c = 2131231388;
    public static int icon_7f080397 = 2131231639;
    public static int icon_7f0803cb = 2131231691;
    public static int icon_7f0803ff = 2131231743;
    public static int icon_7f080437 = 2131231799;
    public static int icon_7f08029e = 2131231390;
    public static int icon_7f080398 = 2131231640;
    public static int icon_7f0803cc = 2131231692;
    public static int icon_7f080400 = 2131231744;
    public static int icon_7f080438 = 2131231800;
    public static int icon_7f08029f = 2131231391;
    public static int icon_7f080399 = 2131231641;
    public static int icon_7f0803cd = 2131231693;
    public static int icon_7f080401 = 2131231745;
    public static int icon_7f080439 = 2131231801;
    public static int icon_7f0802a0 = 2131231392;
    public static int icon_7f08039a = 2131231642;
    public static int icon_7f0803ce = 2131231694;
    public static int icon_7f080402 = 2131231746;
    public static int icon_7f08043a = 2131231802;
    public static int icon_7f0802a1 = 2131231393;
    public static int icon_7f08039b = 2131231643;
    public static int icon_7f0803cf = 2131231695;
    public static int icon_7f080403 = 2131231747;
    public static int icon_7f08043b = 2131231803;
    public static int icon_7f0802a2 = 2131231394;
    public static int icon_7f08039c = 2131231644;
    public static int icon_7f0803d0 = 2131231696;
    public static int icon_7f080404 = 2131231748;
    public static int icon_7f08043c = 2131231804;
    public static int icon_7f0802a3 = 2131231395;
    public static int icon_7f08039d = 2131231645;
    public static int icon_7f0803d1 = 2131231697;
    public static int icon_7f080405 = 2131231749;
    public static int icon_7f08043d = 2131231805;
    public static int icon_7f0802a4 = 2131231396;
    public static int icon_7f08039e = 2131231646;
    public static int icon_7f0803d2 = 2131231698;
    public static int icon_7f080406 = 2131231750;
    public static int icon_7f08043e = 2131231806;
    public static int icon_7f0802a5 = 2131231397;
    public static int icon_7f08039f = 2131231647;
    public static int icon_7f0803d3 = 2131231699;
    /**
     * Values are not contiguous, so one icon cannot be reached from another by adding an offset.
     * 0x7f080407 to 0x7f08040a have no field, and this entry jumps from 2131231750 to 2131231755.
     */
    public static int icon_7f08040b = 2131231755;
    public static int icon_7f08043f = 2131231807;
    public static int icon_7f0802a6 = 2131231398;
    public static int icon_7f0803a0 = 2131231648;
    public static int icon_7f0803d4 = 2131231700;
    public static int icon_7f08040c = 2131231756;
    public static int icon_7f080440 = 2131231808;
    public static int icon_7f0802a7 = 2131231399;
    public static int icon_7f0803a1 = 2131231649;
    public static int icon_7f0803d5 = 2131231701;
    public static int icon_7f08040d = 2131231757;
    public static int icon_7f080441 = 2131231809;
    public static int icon_7f0802a8 = 2131231400;
    public static int icon_7f0803a2 = 2131231650;
    public static int icon_7f0803d6 = 2131231702;
    public static int icon_7f08040e = 2131231758;
    public static int icon_7f080442 = 2131231810;
    public static int icon_7f0802a9 = 2131231401;
    public static int icon_7f0803a3 = 2131231651;
    public static int icon_7f0803d7 = 2131231703;
    public static int icon_7f08040f = 2131231759;
    public static int icon_7f080443 = 2131231811;
    public static int icon_7f0802aa = 2131231402;
    public static int icon_7f0803a4 = 2131231652;
    public static int icon_7f0803d8 = 2131231704;
    public static int icon_7f080410 = 2131231760;
    public static int icon_7f080444 = 2131231812;
    /**
     * This block breaks the row pattern and lists single values in ascending order, from
     * 0x7f0801e9 to 0x7f080264.
     */
    public static int icon_7f0801e9 = 2131231209;
    public static int icon_7f0801f3 = 2131231219;
    public static int icon_7f0801f5 = 2131231221;
    public static int icon_7f0801f6 = 2131231222;
    public static int icon_7f0801fd = 2131231229;
    public static int icon_7f0801fe = 2131231230;
    /**
     * 0x7f080216 to 0x7f080222 is an unbroken run of 13 values, 2131231254 to 2131231266.
     */
    public static int icon_7f080216 = 2131231254;
    public static int icon_7f080217 = 2131231255;
    public static int icon_7f080218 = 2131231256;
    public static int icon_7f080219 = 2131231257;
    public static int icon_7f08021a = 2131231258;
    public static int icon_7f08021b = 2131231259;
    public static int icon_7f08021c = 2131231260;
    public static int icon_7f08021d = 2131231261;
    public static int icon_7f08021e = 2131231262;
    public static int icon_7f08021f = 2131231263;
    public static int icon_7f080220 = 2131231264;
    public static int icon_7f080221 = 2131231265;
    public static int icon_7f080222 = 2131231266;
    public static int icon_7f080226 = 2131231270;
    public static int icon_7f080256 = 2131231318;
    public static int icon_7f080257 = 2131231319;
    public static int icon_7f080261 = 2131231329;
    public static int icon_7f080262 = 2131231330;
    public static int icon_7f080263 = 2131231331;
    public static int icon_7f080264 = 2131231332;
    /**
     * Rows of five resume here, continuing each side-by-side range where it stopped before the
     * block above.
     */
    public static int icon_7f0802ab = 2131231403;
    public static int icon_7f0803a5 = 2131231653;
    public static int icon_7f0803d9 = 2131231705;
    public static int icon_7f080411 = 2131231761;
    public static int icon_7f080445 = 2131231813;
    public static int icon_7f0802ac = 2131231404;
    public static int icon_7f0803a6 = 2131231654;
    public static int icon_7f0803da = 2131231706;
    public static int icon_7f080412 = 2131231762;
    public static int icon_7f080446 = 2131231814;
    public static int icon_7f0802ad = 2131231405;
    public static int icon_7f0803a7 = 2131231655;
    public static int icon_7f0803db = 2131231707;
    public static int icon_7f080413 = 2131231763;
    public static int icon_7f080447 = 2131231815;
    public static int icon_7f0802ae = 2131231406;
    public static int icon_7f0803a8 = 2131231656;
    public static int icon_7f0803dc = 2131231708;
    public static int icon_7f080414 = 2131231764;
    public static int icon_7f080448 = 2131231816;
    public static int icon_7f0802af = 2131231407;
    public static int icon_7f0803a9 = 2131231657;
    public static int icon_7f0803dd = 2131231709;
    public static int icon_7f080415 = 2131231765;
    public static int icon_7f080449 = 2131231817;
    public static int icon_7f0802b0 = 2131231408;
    public static int icon_7f0803aa = 2131231658;
    public static int icon_7f0803de = 2131231710;
    public static int icon_7f080416 = 2131231766;
    public static int icon_7f08044a = 2131231818;
    public static int icon_7f0802b7 = 2131231415;
    public static int icon_7f0803ab = 2131231659;
    public static int icon_7f0803df = 2131231711;
    public static int icon_7f080417 = 2131231767;
    public static int icon_7f08044b = 2131231819;
    public static int icon_7f0802b8 = 2131231416;
    public static int icon_7f0803ac = 2131231660;
    public static int icon_7f0803e0 = 2131231712;
    public static int icon_7f080418 = 2131231768;
    public static int icon_7f08044c = 2131231820;
    public static int icon_7f0802b9 = 2131231417;
    public static int icon_7f0803ad = 2131231661;
    public static int icon_7f0803e1 = 2131231713;
    public static int icon_7f080419 = 2131231769;
    public static int icon_7f08044d = 2131231821;
    public static int icon_7f0802ba = 2131231418;
    public static int icon_7f0803ae = 2131231662;
    public static int icon_7f0803e2 = 2131231714;
    public static int icon_7f08041a = 2131231770;
    public static int icon_7f08044e = 2131231822;
    public static int icon_7f0802bb = 2131231419;
    public static int icon_7f0803af = 2131231663;
    public static int icon_7f0803e3 = 2131231715;
    public static int icon_7f08041b = 2131231771;
    public static int icon_7f08044f = 2131231823;
    public static int icon_7f0802bf = 2131231423;
    public static int icon_7f0803b0 = 2131231664;
    public static int icon_7f0803e4 = 2131231716;
    public static int icon_7f08041c = 2131231772;
    public static int icon_7f080450 = 2131231824;
    public static int icon_7f0802c5 = 2131231429;
    public static int icon_7f0803b1 = 2131231665;
    public static int icon_7f0803e5 = 2131231717;
    public static int icon_7f08041d = 2131231773;
    public static int icon_7f080451 = 2131231825;
    public static int icon_7f0802e4 = 2131231460;
    public static int icon_7f0803b2 = 2131231666;
    public static int icon_7f0803e6 = 2131231718;
    public static int icon_7f08041e = 2131231774;
    public static int icon_7f080452 = 2131231826;
    public static int icon_7f0802e5 = 2131231461;
    public static int icon_7f0803b3 = 2131231667;
    public static int icon_7f0803e7 = 2131231719;
    public static int icon_7f08041f = 2131231775;
    public static int icon_7f080453 = 2131231827;
    public static int icon_7f0802f0 = 2131231472;
    public static int icon_7f0803b4 = 2131231668;
    public static int icon_7f0803e8 = 2131231720;
    public static int icon_7f080420 = 2131231776;
    public static int icon_7f080454 = 2131231828;
    public static int icon_7f080313 = 2131231507;
    public static int icon_7f0803b5 = 2131231669;
    public static int icon_7f0803e9 = 2131231721;
    public static int icon_7f080421 = 2131231777;
    public static int icon_7f080455 = 2131231829;
    public static int icon_7f080315 = 2131231509;
    public static int icon_7f0803b6 = 2131231670;
    public static int icon_7f0803ea = 2131231722;
    public static int icon_7f080422 = 2131231778;
    public static int icon_7f080456 = 2131231830;
    public static int icon_7f08031c = 2131231516;
    public static int icon_7f0803b7 = 2131231671;
    public static int icon_7f0803eb = 2131231723;
    public static int icon_7f080423 = 2131231779;
    public static int icon_7f080457 = 2131231831;
    public static int icon_7f08031d = 2131231517;
    public static int icon_7f0803b8 = 2131231672;
    public static int icon_7f0803ec = 2131231724;
    public static int icon_7f080424 = 2131231780;
    public static int icon_7f080458 = 2131231832;
    public static int icon_7f08031f = 2131231519;
    public static int icon_7f0803b9 = 2131231673;
    public static int icon_7f0803ed = 2131231725;
    public static int icon_7f080425 = 2131231781;
    public static int icon_7f080459 = 2131231833;
    public static int icon_7f08036f = 2131231599;
    public static int icon_7f0803ba = 2131231674;
    public static int icon_7f0803ee = 2131231726;
    public static int icon_7f080426 = 2131231782;
    public static int icon_7f08045a = 2131231834;
    public static int icon_7f080370 = 2131231600;
    public static int icon_7f0803bb = 2131231675;
    public static int icon_7f0803ef = 2131231727;
    public static int icon_7f080427 = 2131231783;
    public static int icon_7f08045b = 2131231835;
    public static int icon_7f080371 = 2131231601;
    public static int icon_7f0803bc = 2131231676;
    public static int icon_7f0803f0 = 2131231728;
    public static int icon_7f080428 = 2131231784;
    public static int icon_7f08045c = 2131231836;
    public static int icon_7f08037f = 2131231615;
    public static int icon_7f0803bd = 2131231677;
    public static int icon_7f0803f1 = 2131231729;
    public static int icon_7f080429 = 2131231785;
    public static int icon_7f08045d = 2131231837;
    public static int icon_7f080380 = 2131231616;
    public static int icon_7f0803be = 2131231678;
    public static int icon_7f0803f2 = 2131231730;
    public static int icon_7f08042a = 2131231786;
    public static int icon_7f08045e = 2131231838;
}
