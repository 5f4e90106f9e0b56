/*
 * Checks whether a locale-style string names a known two-letter language, optionally followed by a
 * separator and a known two-letter region. Two fixed code lists are turned once, at class load,
 * into character tries made of CharNode. isValidI18NConfigStr splits its input, then walks the
 * language trie and after it the region trie through matchCharNodeTree. The tries are built in
 * static initializers and only read afterwards. CharNode keeps one child slot per lowercase
 * letter, so every lookup is case-sensitive.
 */
package com.tencent.vectorlayout.i18n;

import java.util.ArrayList;

public class LanguageUtils {

    public static final String I18N_KEY_PATH = "vlbundle.i18n";

    /**
     * Region codes for the region trie. Every entry is exactly two lowercase letters, which is
     * what lets a depth-two leaf mean a complete match. Double-brace initialization fills an
     * anonymous ArrayList subclass once, when the class loads.
     */
    private static final ArrayList<String> VN_REGION_LIST = new ArrayList<String>() {{
        add("ad");
        add("ae");
        add("af");
        add("ag");
        add("ai");
        add("al");
        add("am");
        add("ao");
        add("aq");
        add("ar");
        add("as");
        add("at");
        add("au");
        add("aw");
        add("ax");
        add("az");
        add("ba");
        add("bb");
        add("bd");
        add("be");
        add("bf");
        add("bg");
        add("bh");
        add("bi");
        add("bj");
        add("bl");
        add("bm");
        add("bn");
        add("bo");
        add("bq");
        add("br");
        add("bs");
        add("bt");
        add("bv");
        add("bw");
        add("by");
        add("bz");
        add("ca");
        add("cc");
        add("cd");
        add("cf");
        add("cg");
        add("ch");
        add("ci");
        add("ck");
        add("cl");
        add("cm");
        add("cn");
        add("co");
        add("cr");
        add("cu");
        add("cv");
        add("cw");
        add("cx");
        add("cy");
        add("cz");
        add("de");
        add("dj");
        add("dk");
        add("dm");
        add("do");
        add("dz");
        add("ec");
        add("ee");
        add("eg");
        add("eh");
        add("er");
        add("es");
        add("et");
        add("fi");
        add("fj");
        add("fk");
        add("fm");
        add("fo");
        add("fr");
        add("ga");
        add("gb");
        add("gd");
        add("ge");
        add("gf");
        add("gg");
        add("gh");
        add("gi");
        add("gl");
        add("gm");
        add("gn");
        add("gp");
        add("gq");
        add("gr");
        add("gs");
        add("gt");
        add("gu");
        add("gw");
        add("gy");
        add("hk");
        add("hm");
        add("hn");
        add("hr");
        add("ht");
        add("hu");
        add("id");
        add("ie");
        add("il");
        add("im");
        add("in");
        add("io");
        add("iq");
        add("ir");
        add("is");
        add("it");
        add("je");
        add("jm");
        add("jo");
        add("jp");
        add("ke");
        add("kg");
        add("kh");
        add("ki");
        add("km");
        add("kn");
        add("kp");
        add("kr");
        add("kw");
        add("ky");
        add("kz");
        add("la");
        add("lb");
        add("lc");
        add("li");
        add("lk");
        add("lr");
        add("ls");
        add("lt");
        add("lu");
        add("lv");
        add("ly");
        add("ma");
        add("mc");
        add("md");
        add("me");
        add("mf");
        add("mg");
        add("mh");
        add("mk");
        add("ml");
        add("mm");
        add("mn");
        add("mo");
        add("mp");
        add("mq");
        add("mr");
        add("ms");
        add("mt");
        add("mu");
        add("mv");
        add("mw");
        add("mx");
        add("my");
        add("mz");
        add("na");
        add("nc");
        add("ne");
        add("nf");
        add("ng");
        add("ni");
        add("nl");
        add("no");
        add("np");
        add("nr");
        add("nu");
        add("nz");
        add("om");
        add("pa");
        add("pe");
        add("pf");
        add("pg");
        add("ph");
        add("pk");
        add("pl");
        add("pm");
        add("pn");
        add("pr");
        add("ps");
        add("pt");
        add("pw");
        add("py");
        add("qa");
        add("re");
        add("ro");
        add("rs");
        add("ru");
        add("rw");
        add("sa");
        add("sb");
        add("sc");
        add("sd");
        add("se");
        add("sg");
        add("sh");
        add("si");
        add("sj");
        add("sk");
        add("sl");
        add("sm");
        add("sn");
        add("so");
        add("sr");
        add("ss");
        add("st");
        add("sv");
        add("sx");
        add("sy");
        add("sz");
        add("tc");
        add("td");
        add("tf");
        add("tg");
        add("th");
        add("tj");
        add("tk");
        add("tl");
        add("tm");
        add("tn");
        add("to");
        add("tr");
        add("tt");
        add("tv");
        add("tw");
        add("tz");
        add("ua");
        add("ug");
        add("um");
        add("us");
        add("uy");
        add("uz");
        add("va");
        add("vc");
        add("ve");
        add("vg");
        add("vi");
        add("vn");
        add("vu");
        add("wf");
        add("ws");
        add("ye");
        add("yt");
        add("za");
        add("zm");
        add("zw");
    }};

    /**
     * Language codes, also two lowercase letters each. Some codes appear twice in a row, such as
     * "bo" and "zh". createCharNodeTree reuses the existing nodes for a repeat, so duplicates
     * leave the trie unchanged.
     */
    private static final ArrayList<String> VN_LANGUAGE_LIST = new ArrayList<String>() {{
        add("aa");
        add("ab");
        add("ae");
        add("af");
        add("ak");
        add("am");
        add("an");
        add("ar");
        add("as");
        add("av");
        add("ay");
        add("az");
        add("ba");
        add("be");
        add("bg");
        add("bh");
        add("bi");
        add("bm");
        add("bn");
        add("bo");
        add("bo");
        add("br");
        add("bs");
        add("ca");
        add("ce");
        add("ch");
        add("co");
        add("cr");
        add("cs");
        add("cs");
        add("cu");
        add("cv");
        add("cy");
        add("cy");
        add("da");
        add("de");
        add("de");
        add("dv");
        add("dz");
        add("ee");
        add("el");
        add("el");
        add("en");
        add("eo");
        add("es");
        add("et");
        add("eu");
        add("eu");
        add("fa");
        add("fa");
        add("ff");
        add("fi");
        add("fj");
        add("fo");
        add("fr");
        add("fr");
        add("fy");
        add("ga");
        add("gd");
        add("gl");
        add("gn");
        add("gu");
        add("gv");
        add("ha");
        add("he");
        add("hi");
        add("ho");
        add("hr");
        add("ht");
        add("hu");
        add("hy");
        add("hy");
        add("hz");
        add("ia");
        add("id");
        add("ie");
        add("ig");
        add("ii");
        add("ik");
        add("io");
        add("is");
        add("is");
        add("it");
        add("iu");
        add("ja");
        add("jv");
        add("ka");
        add("ka");
        add("kg");
        add("ki");
        add("kj");
        add("kk");
        add("kl");
        add("km");
        add("kn");
        add("ko");
        add("kr");
        add("ks");
        add("ku");
        add("kv");
        add("kw");
        add("ky");
        add("la");
        add("lb");
        add("lg");
        add("li");
        add("ln");
        add("lo");
        add("lt");
        add("lu");
        add("lv");
        add("mg");
        add("mh");
        add("mi");
        add("mi");
        add("mk");
        add("mk");
        add("ml");
        add("mn");
        add("mr");
        add("ms");
        add("ms");
        add("mt");
        add("my");
        add("my");
        add("na");
        add("nb");
        add("nd");
        add("ne");
        add("ng");
        add("nl");
        add("nl");
        add("nn");
        add("no");
        add("nr");
        add("nv");
        add("ny");
        add("oc");
        add("oj");
        add("om");
        add("or");
        add("os");
        add("pa");
        add("pi");
        add("pl");
        add("ps");
        add("pt");
        add("qu");
        add("rm");
        add("rn");
        add("ro");
        add("ro");
        add("ru");
        add("rw");
        add("sa");
        add("sc");
        add("sd");
        add("se");
        add("sg");
        add("si");
        add("sk");
        add("sk");
        add("sl");
        add("sm");
        add("sn");
        add("so");
        add("sq");
        add("sq");
        add("sr");
        add("ss");
        add("st");
        add("su");
        add("sv");
        add("sw");
        add("ta");
        add("te");
        add("tg");
        add("th");
        add("ti");
        add("tk");
        add("tl");
        add("tn");
        add("to");
        add("tr");
        add("ts");
        add("tt");
        add("tw");
        add("ty");
        add("ug");
        add("uk");
        add("ur");
        add("uz");
        add("ve");
        add("vi");
        add("vo");
        add("wa");
        add("wo");
        add("xh");
        add("yi");
        add("yo");
        add("za");
        add("zh");
        add("zh");
        add("zu");
    }};

    /**
     * These fields must stay below the two list fields. Static initializers run in textual order,
     * so placed earlier they would read the lists while those are still null.
     */
    private static final CharNode VN_REGION_TREE_ROOT = createCharNodeTree(VN_REGION_LIST);
    private static final CharNode VN_LANGUAGE_TREE_ROOT = createCharNodeTree(VN_LANGUAGE_LIST);

    /**
     * Inserts each string as a path below a root holding '.', creating a node only where
     * quaryChild finds none, so shared prefixes share nodes. For example, "ad" then "ae" creates
     * root, a, d, and then adds only e under the same a. Strings must use only 'a' to 'z', because
     * addChild indexes its array with the character minus 'a'.
     */
    private static final CharNode createCharNodeTree(ArrayList<String> inputList) {
        CharNode root = new CharNode('.');
        for (String str : inputList) {
            int len = str.length();
            CharNode curNode = root;
            for (int i = 0; i < len; ++i) {
                char addChar = str.charAt(i);
                CharNode tmpNode = curNode.quaryChild(addChar);
                if (tmpNode == null) {
                    tmpNode = new CharNode(addChar);
                    curNode.addChild(tmpNode);
                }
                curNode = tmpNode;
            }
        }
        return root;
    }

    /**
     * Accepts only lengths 2 and 5; null or any other length returns false without touching the
     * tries. For "en-us" the language part is "en" and the region part is "us", both full entries,
     * so the result is true. "en-US" is false because 'U' has no slot. The character at index 2 is
     * never examined, so "en_us" passes the same way.
     */
    public static boolean isValidI18NConfigStr(String i18nStr) {
        boolean result = false;
        if (i18nStr != null) {
            String langStr = null;
            String regionStr = null;
            int len = i18nStr.length();
            if (len == 5) {
                langStr = i18nStr.substring(0, 2);
                regionStr = i18nStr.substring(3);
            } else if (i18nStr.length() == 2) {
                langStr = i18nStr.substring(0, 2);
            }

            // The region is checked only after the language matches, so an unknown language gives
            // false at once. For a two-character input regionStr stays null, and the language
            // result alone decides.
            if (langStr != null) {
                result = matchCharNodeTree(VN_LANGUAGE_TREE_ROOT, langStr);
                if (regionStr != null && result) {
                    result = matchCharNodeTree(VN_REGION_TREE_ROOT, regionStr);
                }
            }
        }
        return result;
    }

    /**
     * Walks the trie one level per character. quaryChild indexes a 26-slot array with ch - 'a',
     * so any character outside 'a' to 'z' finds no child and the walk returns false.
     */
    private static boolean matchCharNodeTree(CharNode root, String str) {
        int len = str.length();
        CharNode curNode = root;

        for (int i = 0; i < len; i++) {
            // Once a character misses, curNode becomes null and the next iteration returns. A miss
            // on the last character is caught instead by the null test after the loop.
            if (curNode == null) {
                return false;
            }
            char searchChar = str.charAt(i);
            curNode = curNode.quaryChild(searchChar);
        }

        // Only a node with no children counts as a match, so a prefix stops short. "e" reaches the
        // e node, which has children, and fails. Because every stored code has two letters, being
        // at a leaf means a whole entry was consumed. An empty string stays at the root, which is
        // not a leaf.
        return (curNode != null && curNode.isLeaf());
    }

    /**
     * A trie node: one character plus a child array indexed by letter. Equality compares only the
     * stored character, not the children.
     */
    public static final class CharNode {

        private final char mChar;
        /**
         * One slot per lowercase letter: 'a' is slot 0 and 'z' is slot 25.
         */
        private final CharNode[] mChildlren = new CharNode['z' - 'a' + 1];
        /**
         * Number of non-null slots, kept by addChild so that isLeaf need not scan the array.
         */
        private int mChildCount;

        public CharNode(char ch) {
            mChar = ch;
            mChildCount = 0;
        }

        /**
         * Null is ignored. The child's character must lie in 'a' to 'z'; otherwise getCharIndex
         * gives an index outside the array and the store throws ArrayIndexOutOfBoundsException.
         */
        public void addChild(CharNode child) {
            if (child != null) {
                int idx = child.getCharIndex();
                // Filling an occupied slot keeps the count, since the number of filled slots does
                // not change. The new child still replaces the old one together with its subtree.
                if (mChildlren[idx] == null) {
                    mChildCount++;
                }
                mChildlren[idx] = child;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CharNode)) {
                return false;
            }

            CharNode charNode = (CharNode) o;
            return mChar == charNode.mChar;
        }

        /**
         * Slot for this node's character; 'c' gives 2. For the '.' root it would be negative, and
         * the root is never passed to addChild.
         */
        public int getCharIndex() {
            return mChar - 'a';
        }

        /**
         * True when no slot has been filled. In these tries that marks the last letter of a stored
         * code.
         */
        public boolean isLeaf() {
            return mChildCount == 0;
        }

        /**
         * Returns null when no child exists for ch, including any ch outside 'a' to 'z'.
         */
        public CharNode quaryChild(char ch) {
            int idx = ch - 'a';
            if (idx < 0 || idx >= mChildlren.length) {
                return null;
            }
            return mChildlren[idx];
        }
    }
}
