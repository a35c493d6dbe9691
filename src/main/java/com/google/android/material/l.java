/*
 * Holds only constant data: int arrays of numeric IDs and plain int constants, with no methods or
 * logic. Everything is a public static final field on a final class, so callers read the values
 * directly, and nothing runs beyond the static creation of the arrays. Every array lists its
 * values in ascending order. The int constants run from 0 to 64, and many values repeat under
 * different names. Nothing in the class ties a constant to an array, so any pairing between them
 * is made only by the code that reads these fields.
 */
package com.google.android.material;

public final class l {
    /**
     * One entry, so index 0 is the only one in range. The final modifier fixes only the field's
     * reference: an element written through it would change the value seen by every reader of this
     * single shared array.
     */
    public static final int[] C1 = {2130903132};
    /**
     * Two entries, so indices 0 and 1 are valid, and anything else throws
     * ArrayIndexOutOfBoundsException on access.
     */
    public static final int[] E0 = {2130903236, 2130903239};
    public static final int[] E1 = {2130903548, 2130903640};
    /**
     * Its only value is also the last entry of F2 and I2.
     */
    public static final int[] E4 = {2130904187};
    /**
     * Same contents as I2, but each initializer builds its own array, so F2 == I2 is false while
     * Arrays.equals(F2, I2) is true. Editing one does not change the other.
     */
    public static final int[] F2 = {2130903175, 2130904187};
    /**
     * 42 entries with valid indices 0 to 41. The first seven are the smaller values and the rest
     * are larger, in ascending order. For example, index 41 reads 2130904116, and index 42 would
     * throw.
     */
    public static final int[] G = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903200, 2130903201, 2130903204, 2130903205, 2130903207, 2130903208, 2130903209, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903222, 2130903223, 2130903224, 2130903226, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903401, 2130903489, 2130903501, 2130903506, 2130903871, 2130903892, 2130903895, 2130903923, 2130904107, 2130904116};
    /**
     * 16 entries, indices 0 to 15. The first twelve are the smaller values and the last four are
     * larger.
     */
    public static final int[] G4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903461, 2130903470, 2130904077, 2130904111};
    /**
     * Three entries. Its middle value equals the single entry of I3.
     */
    public static final int[] H0 = {2130903237, 2130903700, 2130903890};
    /**
     * Three entries. An index constant above 2 is out of range for this array.
     */
    public static final int[] H1 = {16843017, 16843264, 2130903473};
    public static final int[] I2 = {2130903175, 2130904187};
    public static final int[] I3 = {2130903700};
    public static final int[] K3 = {2130903526};
    /**
     * 20 entries, indices 0 to 19, all of them from the larger range of values.
     */
    public static final int[] L0 = {2130903251, 2130903252, 2130903298, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903426, 2130903472, 2130903712, 2130903877, 2130903879, 2130904017, 2130904141, 2130904143, 2130904144, 2130904154};
    public static final int[] L1 = {16843296};
    /**
     * Both values also appear, in the same order, inside G, N1, W4, m1, m3 and o. A search for
     * them will find several arrays, not one.
     */
    public static final int[] L2 = {2130903892, 2130903895};
    public static final int[] M3 = {2130903139};
    /**
     * 21 entries, indices 0 to 20. Its second to fifth values are the same consecutive run that
     * opens u2.
     */
    public static final int[] N1 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903123, 2130903124, 2130903307, 2130903387, 2130903500, 2130903502, 2130903503, 2130903504, 2130903507, 2130903508, 2130903871, 2130903892, 2130903895, 2130904018, 2130904019};
    public static final int[] O2 = {16843958, 16844159, 2130903639};
    /**
     * Ten entries, indices 0 to 9, all close together in value.
     */
    public static final int[] O3 = {2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312};
    /**
     * The plain int constants start here. With constant initializers they are constant variables,
     * so each user gets the value copied in when that user is compiled. A changed value reaches
     * other classes only after they are rebuilt. Values repeat: A and S are both 11, and A0 and K
     * are both 3. An int read at run time cannot show which name it came from.
     */
    public static final int A = 11;
    public static final int A0 = 3;
    public static final int A1 = 15;
    public static final int A2 = 5;
    public static final int A3 = 13;
    public static final int A4 = 4;
    /**
     * A5 through Z5 continue the lower-case run a5 through z5, which covers 3 to 28. Together the
     * two runs cover every value from 3 to 54 with no repeats. For example, A5 is 29, one past
     * z5's 28.
     */
    public static final int A5 = 29;
    public static final int B = 12;
    public static final int B0 = 4;
    public static final int B1 = 16;
    public static final int B2 = 6;
    public static final int B3 = 14;
    public static final int B4 = 5;
    public static final int B5 = 30;
    public static final int C = 13;
    public static final int C0 = 5;
    public static final int C2 = 7;
    public static final int C3 = 15;
    public static final int C4 = 6;
    public static final int C5 = 31;
    public static final int D = 14;
    public static final int D0 = 6;
    /**
     * Many names hold 0, including D1, F0, H, M0 and X4. Comparing against 0 alone matches any of
     * them.
     */
    public static final int D1 = 0;
    public static final int D2 = 8;
    public static final int D3 = 16;
    public static final int D4 = 7;
    public static final int D5 = 32;
    public static final int E = 15;
    public static final int E2 = 9;
    public static final int E3 = 17;
    public static final int E5 = 33;
    public static final int F = 16;
    /**
     * F0 is 0 and G0 is 1, the start of a run that climbs by one through Z0 and then a0 onward.
     */
    public static final int F0 = 0;
    public static final int F1 = 0;
    public static final int F3 = 18;
    public static final int F4 = 0;
    public static final int F5 = 34;
    public static final int G0 = 1;
    public static final int G1 = 1;
    public static final int G2 = 0;
    public static final int G3 = 19;
    public static final int G5 = 35;
    public static final int H = 0;
    public static final int H2 = 1;
    public static final int H3 = 20;
    public static final int H4 = 0;
    public static final int H5 = 36;
    public static final int I = 1;
    public static final int I0 = 0;
    public static final int I1 = 0;
    public static final int I4 = 1;
    public static final int I5 = 37;
    public static final int J = 2;
    public static final int J0 = 1;
    public static final int J1 = 1;
    public static final int J2 = 0;
    public static final int J3 = 0;
    public static final int J4 = 2;
    public static final int J5 = 38;
    public static final int K = 3;
    public static final int K0 = 2;
    public static final int K1 = 2;
    public static final int K2 = 1;
    public static final int K4 = 3;
    public static final int K5 = 39;
    public static final int L = 4;
    public static final int L3 = 0;
    public static final int L4 = 4;
    public static final int L5 = 40;
    public static final int M = 5;
    public static final int M0 = 0;
    public static final int M1 = 0;
    public static final int M2 = 0;
    public static final int M4 = 5;
    public static final int M5 = 41;
    public static final int N = 6;
    public static final int N0 = 1;
    public static final int N2 = 1;
    public static final int N3 = 0;
    public static final int N4 = 6;
    public static final int N5 = 42;
    public static final int O = 7;
    public static final int O0 = 2;
    /**
     * O1 is 0 and P1 to Z1 and a1 to f1 climb from 1 to 19, so this run of names counts separately
     * from the one before it.
     */
    public static final int O1 = 0;
    public static final int O4 = 7;
    public static final int O5 = 43;
    public static final int P = 8;
    public static final int P0 = 3;
    public static final int P1 = 1;
    public static final int P2 = 0;
    public static final int P3 = 0;
    public static final int P4 = 8;
    public static final int P5 = 44;
    public static final int Q = 9;
    public static final int Q0 = 4;
    public static final int Q1 = 2;
    public static final int Q2 = 1;
    public static final int Q3 = 1;
    public static final int Q4 = 9;
    public static final int Q5 = 45;
    public static final int R = 10;
    public static final int R0 = 5;
    public static final int R1 = 3;
    public static final int R2 = 2;
    public static final int R3 = 2;
    public static final int R4 = 10;
    public static final int R5 = 46;
    public static final int S = 11;
    public static final int S0 = 6;
    public static final int S1 = 4;
    public static final int S3 = 3;
    public static final int S4 = 12;
    public static final int S5 = 47;
    public static final int T = 12;
    public static final int T0 = 7;
    public static final int T1 = 5;
    public static final int T2 = 0;
    public static final int T3 = 4;
    public static final int T4 = 14;
    public static final int T5 = 48;
    public static final int U = 13;
    public static final int U0 = 8;
    public static final int U1 = 6;
    public static final int U2 = 1;
    public static final int U3 = 5;
    public static final int U5 = 49;
    public static final int V = 14;
    public static final int V0 = 9;
    public static final int V1 = 7;
    public static final int V2 = 2;
    public static final int V3 = 6;
    public static final int V4 = 0;
    public static final int V5 = 50;
    public static final int W = 15;
    public static final int W0 = 10;
    public static final int W1 = 8;
    public static final int W3 = 7;
    public static final int W5 = 51;
    public static final int X = 16;
    public static final int X0 = 11;
    public static final int X1 = 9;
    public static final int X2 = 0;
    public static final int X3 = 8;
    public static final int X4 = 0;
    public static final int X5 = 52;
    public static final int Y = 17;
    public static final int Y0 = 12;
    public static final int Y1 = 10;
    public static final int Y2 = 1;
    public static final int Y3 = 9;
    public static final int Y4 = 1;
    public static final int Y5 = 53;
    public static final int Z = 18;
    public static final int Z0 = 13;
    public static final int Z1 = 11;
    public static final int Z2 = 2;
    public static final int Z4 = 2;
    public static final int Z5 = 54;
    public static final int a0 = 19;
    public static final int a1 = 14;
    public static final int a2 = 12;
    public static final int a4 = 0;
    public static final int a5 = 3;
    /**
     * The highest run: a6 through h6 hold 57 to 64. Of the arrays here, only W4 has 65 entries, so
     * 64 is in range only for W4. Indexing G, which has 42 entries, with any of these throws.
     */
    public static final int a6 = 57;
    public static final int b = 0;
    public static final int b0 = 20;
    public static final int b1 = 15;
    public static final int b2 = 13;
    public static final int b3 = 0;
    public static final int b4 = 2;
    public static final int b5 = 4;
    public static final int b6 = 58;
    public static final int c = 1;
    public static final int c0 = 21;
    public static final int c1 = 16;
    public static final int c2 = 14;
    public static final int c3 = 1;
    public static final int c4 = 3;
    public static final int c5 = 5;
    public static final int c6 = 59;
    public static final int d = 2;
    public static final int d0 = 22;
    public static final int d1 = 17;
    public static final int d2 = 15;
    public static final int d3 = 2;
    public static final int d4 = 4;
    public static final int d5 = 6;
    public static final int d6 = 60;
    public static final int e = 3;
    public static final int e0 = 23;
    public static final int e1 = 18;
    public static final int e2 = 16;
    public static final int e3 = 3;
    public static final int e4 = 5;
    public static final int e5 = 7;
    public static final int e6 = 61;
    public static final int f = 4;
    public static final int f0 = 24;
    public static final int f1 = 19;
    public static final int f2 = 19;
    public static final int f3 = 4;
    public static final int f4 = 6;
    public static final int f5 = 8;
    public static final int f6 = 62;
    public static final int g = 5;
    public static final int g0 = 25;
    public static final int g2 = 20;
    public static final int g3 = 5;
    public static final int g4 = 7;
    public static final int g5 = 9;
    public static final int g6 = 63;
    public static final int h = 6;
    public static final int h0 = 26;
    public static final int h1 = 0;
    public static final int h3 = 6;
    public static final int h4 = 8;
    public static final int h5 = 10;
    public static final int h6 = 64;
    public static final int i = 7;
    public static final int i0 = 27;
    public static final int i1 = 1;
    public static final int i2 = 0;
    public static final int i3 = 7;
    public static final int i4 = 9;
    public static final int i5 = 11;
    public static final int j0 = 28;
    public static final int j2 = 1;
    public static final int j3 = 8;
    public static final int j4 = 10;
    public static final int j5 = 12;
    /**
     * j6, k6 and l6 hold 0, 1 and 2. The n6 run further down starts over at 0 instead of going on
     * from here.
     */
    public static final int j6 = 0;
    public static final int k = 0;
    public static final int k0 = 29;
    public static final int k1 = 0;
    public static final int k2 = 2;
    public static final int k3 = 9;
    public static final int k4 = 11;
    public static final int k5 = 13;
    public static final int k6 = 1;
    /**
     * Inside this class a bare l names this int field, not the class, because a variable obscures
     * a type of the same name. To reach the class here it has to be written as
     * com.google.android.material.l.
     */
    public static final int l = 1;
    public static final int l0 = 30;
    public static final int l1 = 1;
    public static final int l3 = 10;
    public static final int l4 = 12;
    public static final int l5 = 14;
    public static final int l6 = 2;
    public static final int m0 = 31;
    public static final int m2 = 1;
    public static final int m4 = 13;
    public static final int m5 = 15;
    public static final int n = 0;
    public static final int n0 = 32;
    public static final int n1 = 0;
    public static final int n2 = 2;
    public static final int n3 = 0;
    public static final int n4 = 14;
    public static final int n5 = 16;
    /**
     * n6 through t6 count 0 to 6 independently of j6 through l6, so n6 and j6 are both 0.
     */
    public static final int n6 = 0;
    public static final int o0 = 33;
    public static final int o1 = 1;
    public static final int o2 = 3;
    public static final int o3 = 1;
    public static final int o4 = 15;
    public static final int o5 = 17;
    public static final int o6 = 1;
    public static final int p = 0;
    public static final int p0 = 34;
    public static final int p1 = 2;
    public static final int p2 = 4;
    public static final int p3 = 2;
    public static final int p4 = 16;
    public static final int p5 = 18;
    public static final int p6 = 2;
    public static final int q = 1;
    public static final int q0 = 35;
    public static final int q1 = 3;
    public static final int q2 = 6;
    public static final int q3 = 3;
    public static final int q4 = 17;
    public static final int q5 = 19;
    public static final int q6 = 3;
    public static final int r = 2;
    public static final int r0 = 36;
    public static final int r1 = 4;
    public static final int r2 = 7;
    public static final int r3 = 4;
    public static final int r4 = 18;
    public static final int r5 = 20;
    public static final int r6 = 4;
    public static final int s = 3;
    public static final int s0 = 37;
    public static final int s1 = 5;
    public static final int s2 = 8;
    public static final int s3 = 5;
    public static final int s4 = 19;
    public static final int s5 = 21;
    public static final int s6 = 5;
    public static final int t = 4;
    public static final int t0 = 39;
    public static final int t1 = 6;
    public static final int t2 = 9;
    public static final int t3 = 6;
    public static final int t4 = 20;
    public static final int t5 = 22;
    public static final int t6 = 6;
    public static final int u = 5;
    public static final int u0 = 40;
    public static final int u1 = 7;
    public static final int u3 = 7;
    public static final int u4 = 21;
    public static final int u5 = 23;
    public static final int v = 6;
    public static final int v0 = 41;
    public static final int v1 = 8;
    public static final int v2 = 0;
    public static final int v3 = 8;
    public static final int v5 = 24;
    public static final int w = 7;
    public static final int w1 = 9;
    public static final int w2 = 1;
    public static final int w3 = 9;
    /**
     * w4, x4, y4 and z4 hold 0 to 3. Among these, only z4 equals A0.
     */
    public static final int w4 = 0;
    public static final int w5 = 25;
    public static final int x = 8;
    public static final int x0 = 0;
    public static final int x1 = 10;
    public static final int x2 = 2;
    public static final int x3 = 10;
    public static final int x4 = 1;
    public static final int x5 = 26;
    public static final int y = 9;
    public static final int y0 = 1;
    public static final int y1 = 11;
    public static final int y2 = 3;
    public static final int y3 = 11;
    public static final int y4 = 2;
    public static final int y5 = 27;
    public static final int z = 10;
    public static final int z0 = 2;
    public static final int z1 = 12;
    public static final int z2 = 4;
    public static final int z3 = 12;
    public static final int z4 = 3;
    public static final int z5 = 28;
    /**
     * Three entries. The last two are the same as O2's, and only the first differs, so the two
     * arrays match in part.
     */
    public static final int[] S2 = {16842804, 16844159, 2130903639};
    /**
     * One entry, so only index 0 is valid.
     */
    public static final int[] U4 = {2130904109};
    /**
     * Seven entries, indices 0 to 6. Its fifth and seventh values also appear as the second and
     * third entries of h2.
     */
    public static final int[] w0 = {2130903199, 2130903218, 2130903219, 2130903220, 2130903889, 2130903930, 2130903932};
    /**
     * Three entries, each in the larger range.
     */
    public static final int[] W2 = {2130903773, 2130904023, 2130904142};
    /**
     * 65 entries, indices 0 to 64, the longest array here. It is the only one that the highest
     * constant, h6 at 64, can index without throwing. Its last value, at index 64, is 2130904029.
     */
    public static final int[] W4 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903416, 2130903484, 2130903485, 2130903486, 2130903487, 2130903492, 2130903493, 2130903494, 2130903495, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903820, 2130903821, 2130903822, 2130903843, 2130903844, 2130903845, 2130903892, 2130903895, 2130904004, 2130904005, 2130904006, 2130904007, 2130904008, 2130904027, 2130904028, 2130904029};
    /**
     * 22 entries, indices 0 to 21. The first five are the smaller values.
     */
    public static final int[] Z3 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903480, 2130903481, 2130903559, 2130903560, 2130904124, 2130904125, 2130904126, 2130904127, 2130904128, 2130904132, 2130904133, 2130904134, 2130904138, 2130904165, 2130904166, 2130904167, 2130904169};
    /**
     * A field named a with eight entries, indices 0 to 7. It sits beside the int constants that
     * share its starting letter, such as a0, but is an array, not an int.
     */
    public static final int[] a = {16842964, 16843919, 16844096, 2130903387, 2130903414, 2130903636, 2130903637, 2130904016};
    /**
     * Eleven entries, indices 0 to 10. It shares several values with m3 and u2, so a match on one
     * value does not point to a single array.
     */
    public static final int[] a3 = {2130903123, 2130903387, 2130903531, 2130903536, 2130903537, 2130903540, 2130903552, 2130903553, 2130903554, 2130903561, 2130903716};
    /**
     * Two entries, consecutive in value.
     */
    public static final int[] g1 = {2130903571, 2130903572};
    /**
     * Three entries. Its last two values also appear in w0.
     */
    public static final int[] h2 = {2130903198, 2130903889, 2130903932};
    /**
     * Three entries. Its first value also opens G, m6 and S2.
     */
    public static final int[] i6 = {16842804, 2130903399, 2130903400};
    public static final int[] j = {2130903633, 2130903634};
    /**
     * Two entries. Its first value equals C1's only entry, so C1 matches j1 at index 0.
     */
    public static final int[] j1 = {2130903132, 2130903133};
    /**
     * Ten entries, indices 0 to 9. Only the first is from the smaller range.
     */
    public static final int[] l2 = {16843277, 2130903335, 2130903336, 2130903337, 2130903338, 2130903780, 2130903857, 2130904218, 2130904219, 2130904220};
    /**
     * One entry, so index 0 is the only valid lookup.
     */
    public static final int[] m = {2130903534};
    /**
     * 17 entries, indices 0 to 16. Its first value also opens W4 and Z3.
     */
    public static final int[] m1 = {16842766, 2130903123, 2130903124, 2130903146, 2130903387, 2130903401, 2130903432, 2130903433, 2130903489, 2130903499, 2130903711, 2130903847, 2130903871, 2130903892, 2130903895, 2130903923, 2130904186};
    /**
     * 23 entries, indices 0 to 22. The first three are the smaller values.
     */
    public static final int[] m3 = {16842964, 16842973, 16843039, 2130903387, 2130903482, 2130903531, 2130903533, 2130903535, 2130903536, 2130903537, 2130903538, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903551, 2130903554, 2130903716, 2130903892, 2130903895};
    /**
     * Seven entries, indices 0 to 6. Its last value is the only one from the larger range.
     */
    public static final int[] m6 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903123};
    /**
     * 18 entries, indices 0 to 17, ending with the same two values as L2.
     */
    public static final int[] o = {16843039, 16843840, 2130903123, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903140, 2130903141, 2130903142, 2130903477, 2130903796, 2130903798, 2130903799, 2130903802, 2130903892, 2130903895};
    /**
     * Ten entries, indices 0 to 9. Its first four values match, in order, the run at indices 1 to
     * 4 of N1.
     */
    public static final int[] u2 = {16843191, 16843192, 16843193, 16843194, 2130903532, 2130903541, 2130903542, 2130903549, 2130903550, 2130903554};
    /**
     * Eight entries, indices 0 to 7. Only the first value is from the smaller range, and it also
     * appears in G, W4, m3 and o.
     */
    public static final int[] v4 = {16843039, 2130903078, 2130903097, 2130903120, 2130903123, 2130903124, 2130903387, 2130903707};
}
