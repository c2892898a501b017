/*
 * Groups six lookup enums (Subject, SubTopicType, TopicType, ClassType, SheetType, QuizType). Each
 * pairs its constants with an int code and a display string and offers the same four static
 * helpers. A label comes either from an explicit constructor argument or from the constant name
 * with underscores turned into spaces. Callers turn stored codes or on-screen labels back into
 * constants through getFromValue and getFromDisplayString, and fill lists from getDisplaysValues
 * and getCodeValues, whose elements line up index by index. Each lookup scans values() linearly;
 * all enums throw IllegalArgumentException on a miss except TopicType, which returns null.
 */
package com.garvavex.graphics.Enum;

import java.util.Vector;

/**
 * Holds no members of its own and only namespaces the enums, which are referenced as
 * MyEnums.Subject and so on.
 */
public class MyEnums
{

    /**
     * All three constants use the one-argument constructor, so their labels equal their names and
     * their codes run 1 to 3.
     */
    public enum Subject implements MyEnumInterface
    {
        English(1),
        Maths(2),
        Hindi(3)
        ;


        /**
         * Assigned only in the constructors below; getCode and getDisplayString just return them.
         */
        private int code;
        private String displayString;

        /**
         * No Subject constant calls this form; each one here goes through the one-argument
         * constructor instead.
         */
        Subject(int code, String displayString)
        {
            this.code= code;
            this.displayString=displayString;
        }
        /**
         * toString() on an enum without an override returns the constant name, and underscores
         * become spaces. Subject names contain none, so Maths keeps the label 'Maths'.
         */
        Subject(int code)
        {
            this.code = code;
            this.displayString =toString().replace("_"," ");

        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getDisplayString() {
            return displayString;
        }

        /**
         * Exact, case-sensitive match in declaration order, so 'maths' finds nothing. A null
         * argument also matches nothing, because equals(null) is false, and falls through to the
         * exception.
         */
        public static Subject getFromDisplayString(String displayString)
        {
            Subject types[] = Subject.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getDisplayString().equals(displayString))
                    return types[i];
            }
            // The message carries only the enum's canonical class name, not the text that failed
            // to match.
            throw new IllegalArgumentException(Subject.class.getCanonicalName());
        }
        /**
         * Returns the first constant whose code equals value; with codes 1 to 3 here, 0 or 4
         * throws.
         */
        public static Subject getFromValue(int value)
        {
            Subject types[] = Subject.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getCode()==value)
                    return types[i];
            }
            throw new IllegalArgumentException(Subject.class.getCanonicalName());
        }

        /**
         * Builds a fresh Vector on each call in values() order, so callers may modify it without
         * touching the enum; index i here matches index i of getCodeValues.
         */
        public static Vector getDisplaysValues()
        {
            Vector <String>  list = new Vector<>();

            Subject types[] = Subject.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getDisplayString());
            }
            return list;
        }

        /**
         * Codes are autoboxed to Integer, but the raw return type means callers see an untyped
         * Vector and must cast elements.
         */
        public static Vector getCodeValues()
        {
            Vector <Integer>  list = new Vector<>();

            Subject types[] = Subject.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getCode());
            }
            return list;
        }

    }
    /**
     * Codes are unique but not in declaration order: Full_Name_Spelling carries 26 and sits before
     * Set_4_Numbers at 22.
     */
    public enum SubTopicType implements MyEnumInterface
    {
        Single_Line(1),Multiple_Line(2),
        Single_Alphabet(3),Multiple_Alphabet(4),
        Single_Number(5),Multiple_Numbers(6),
        /**
         * These constants pass their label explicitly, so getDisplayString returns the given text
         * rather than the constant name, and getFromDisplayString finds them only by that exact
         * text.
         */
        Single_Letter(7,",d v{kj"),Multiple_Letter(8,"cgq v{kj"),
        Missing_Number(9),
        Just_After(10),Just_Before(11),Just_Before_And_After(12),
        Between(13),
        Missing_Letter(14,"fjDr v{kj"),

        Words(15),Hindi_Words(16,"'kCn"),
        /**
         * The derived label would be 'Two Digit Without Carry Borrow', but the explicit one
         * differs in case and punctuation, and only the explicit text is matched by
         * getFromDisplayString.
         */
        One_Digit(17),Two_Digit_Without_Carry_Borrow(18,"Two Digit without Carry/Borrow"),
        Missing_Alphabet(19),GreaterThan_LessThan_EqualTo(20,"Greater Than-Less Than-Equal To"),
        First_Name_Spelling(21),Full_Name_Spelling(26),
        /**
         * The comma before the semicolon is legal Java and adds no constant.
         */
        Set_4_Numbers(22),Set_6_Numbers(23),Set_8_Numbers(24),Two_Digit(25),;



        private int code;
        private String displayString;

        SubTopicType(int code, String displayString)
        {
            this.code= code;
            this.displayString=displayString;
        }
        /**
         * Example: Just_Before_And_After becomes 'Just Before And After';
         * GreaterThan_LessThan_EqualTo would have become 'GreaterThan LessThan EqualTo' had it not
         * passed its own label.
         */
        SubTopicType(int code)
        {
            this.code = code;
            this.displayString =toString().replace("_"," ");

        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getDisplayString() {
            return displayString;
        }

        /**
         * Throws IllegalArgumentException for any text that is not one of the labels, including
         * the constant names of entries with explicit labels.
         */
        public static SubTopicType getFromDisplayString(String displayString)
        {
            SubTopicType types[] = SubTopicType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getDisplayString().equals(displayString))
                    return types[i];
            }
            throw new IllegalArgumentException(SubTopicType.class.getCanonicalName());
        }
        /**
         * Matches by code, not ordinal: getFromValue(26) returns Full_Name_Spelling although its
         * ordinal is 21, and getFromValue(0) throws.
         */
        public static SubTopicType getFromValue(int value)
        {
            SubTopicType types[] = SubTopicType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getCode()==value)
                    return types[i];
            }
            throw new IllegalArgumentException(SubTopicType.class.getCanonicalName());
        }

        /**
         * Labels come out in declaration order and line up with getCodeValues by index.
         */
        public static Vector getDisplaysValues()
        {
            Vector <String>  list = new Vector<>();

            SubTopicType types[] = SubTopicType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getDisplayString());
            }
            return list;
        }

        /**
         * Codes come out in declaration order, so the tail reads 21, 26, 22, 23, 24, 25 rather
         * than ascending.
         */
        public static Vector getCodeValues()
        {
            Vector <Integer>  list = new Vector<>();

            SubTopicType types[] = SubTopicType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getCode());
            }
            return list;
        }

    }

    /**
     * Codes run 1 to 18 in declaration order. Words and Hindi_Words also exist in SubTopicType
     * with other codes (9 and 12 here, 15 and 16 there), so a code only means something together
     * with its enum.
     */
    public enum TopicType implements MyEnumInterface
    {
        Line_Tracing(1),
        Capital_Alphabet(2),
        Numbers_Tracing(3),
        Small_Alphabet(4),
        Hindi_Vowel_Tracing(5,"fgUnh Loj"),
        Hindi_Consonant_Tracing(6,"fgUnh O;atu"),
        Counting(7),
        Reverse_Counting(8),
        Words(9),
        Number_Comparison(10),
        Number_Operation(11),
        /**
         * The same explicit label as SubTopicType.Hindi_Words, so an identical string resolves to
         * a different constant depending on which enum is asked.
         */
        Hindi_Words(12,"'kCn"),
        Cursive_Alphabet(13),
        Ascending_Order(14),
        Descending_Order(15),
        Addition(16),
        Subtraction(17),
        Mixed_Addition_And_Subtraction(18),
        ;


        private int code;
        private String displayString;

        TopicType(int code, String displayString)
        {
            this.code= code;
            this.displayString=displayString;
        }

        /**
         * Example: Mixed_Addition_And_Subtraction becomes 'Mixed Addition And Subtraction'.
         */
        TopicType(int code)
        {
            this.code = code;
            this.displayString =toString().replace("_"," ");

        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getDisplayString() {
            return displayString;
        }

        /**
         * Unlike the other enums, a miss returns null instead of throwing, so callers must check
         * the result before use.
         */
        public static TopicType getFromDisplayString(String displayString)
        {
            TopicType types[] = TopicType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getDisplayString().equals(displayString))
                    return types[i];
            }
            return null;
        }
        /**
         * Also returns null on a miss, for example for 0 or 19.
         */
        public static TopicType getFromValue(int value)
        {
            TopicType types[] = TopicType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getCode()==value)
                    return types[i];
            }
            return null;
        }

        /**
         * Same index alignment with getCodeValues as in the other enums.
         */
        public static Vector getDisplaysValues()
        {
            Vector <String>  list = new Vector<>();

            TopicType types[] = TopicType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getDisplayString());
            }
            return list;
        }

        public static Vector getCodeValues()
        {
            Vector <Integer>  list = new Vector<>();

            TopicType types[] = TopicType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getCode());
            }
            return list;
        }
    }

    /**
     * Class levels with codes 1 to 4, all labelled from their names.
     */
    public enum ClassType implements MyEnumInterface
    {
        PlayGroup(1),
        Nursery(2),
        Pre_Primary(3),
        Class_First(4)
        ;


        private int code;
        private String displayString;

        ClassType(int code, String displayString)
        {
            this.code= code;
            this.displayString=displayString;
        }
        /**
         * Pre_Primary and Class_First gain spaces, giving 'Pre Primary' and 'Class First';
         * PlayGroup keeps its capital G, so getFromDisplayString("Playgroup") throws.
         */
        ClassType(int code)
        {
            this.code = code;
            this.displayString =toString().replace("_"," ");
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getDisplayString() {
            return displayString;
        }

        public static ClassType getFromDisplayString(String displayString)
        {
            ClassType types[] = ClassType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getDisplayString().equals(displayString))
                    return types[i];
            }
            throw new IllegalArgumentException(ClassType.class.getCanonicalName());
        }
        /**
         * Codes outside 1 to 4 throw IllegalArgumentException.
         */
        public static ClassType getFromValue(int value)
        {
            ClassType types[] = ClassType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getCode()==value)
                    return types[i];
            }
            throw new IllegalArgumentException(ClassType.class.getCanonicalName());
        }

        public static Vector getDisplaysValues()
        {
            Vector <String>  list = new Vector<>();

            ClassType types[] = ClassType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getDisplayString());
            }
            return list;
        }

        public static Vector getCodeValues()
        {
            Vector <Integer>  list = new Vector<>();

            ClassType types[] = ClassType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getCode());
            }
            return list;
        }

    }
    /**
     * Constants with codes 1 to 5 derive labels from their names; those with codes 6 to 11 pass
     * explicit labels.
     */
    public enum SheetType implements MyEnumInterface
    {
        Tracing(1),
        See_And_Repeat(2),
        /**
         * Derived labels keep the name's case, so this reads 'See And Fill in the blank' with
         * lower-case words at the end.
         */
        See_And_Fill_in_the_blank(3),
        See_And_Write(4),
        Fill_in_the_blank(5),
        /**
         * The label contains a non-ASCII character written as a Unicode escape; a lookup must pass
         * that same character.
         */
        Hindi_Tracing(6,"Vs\u00aaflax"),
        Hindi_See_And_Repeat(7,"ns[kks vkSj fy[kks"),
        Hindi_See_And_Write(8,"fp= ns[kksa vkSj fy[kks"),
        Hindi_See_And_Fill_in_the_Blank(9,"fp= ns[kksa vkSj 'kCn lgh fy[kks"),
        Hindi_Fill_in_the_Blank(10,"fjDr LFkku Hkjks"),
        Hindi_Rectify_Words(11,"'kCn lgh fy[kks"),


        ;


        private int code;
        private String displayString;

        SheetType(int code, String displayString)
        {
            this.code= code;
            this.displayString=displayString;
        }
        SheetType(int code)
        {
            this.code = code;
            this.displayString =toString().replace("_"," ");

        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getDisplayString() {
            return displayString;
        }

        /**
         * The Hindi_ constants are found only by their explicit labels, not by names like 'Hindi
         * Tracing'.
         */
        public static SheetType getFromDisplayString(String displayString)
        {
            SheetType types[] = SheetType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getDisplayString().equals(displayString))
                    return types[i];
            }
            throw new IllegalArgumentException(SheetType.class.getCanonicalName());
        }
        /**
         * Throws for any code outside 1 to 11.
         */
        public static SheetType getFromValue(int value)
        {
            SheetType types[] = SheetType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getCode()==value)
                    return types[i];
            }
            throw new IllegalArgumentException(SheetType.class.getCanonicalName());
        }

        public static Vector getDisplaysValues()
        {
            Vector <String>  list = new Vector<>();

            SheetType types[] = SheetType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getDisplayString());
            }
            return list;
        }

        /**
         * Codes come out as 1 to 11 in order, matching the label list by index.
         */
        public static Vector getCodeValues()
        {
            Vector <Integer>  list = new Vector<>();

            SheetType types[] = SheetType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getCode());
            }
            return list;
        }
    }


    /**
     * MCQ has no underscore, so its label stays 'MCQ', while Unscramble_Word becomes 'Unscramble
     * Word'.
     */
    public enum QuizType implements MyEnumInterface
    {
        MCQ(1),
        Unscramble_Word(2),
        Enter_Word(3),
        ;


        private int code;
        private String displayString;

        QuizType(int code, String displayString)
        {
            this.code= code;
            this.displayString=displayString;
        }
        QuizType(int code)
        {
            this.code = code;
            this.displayString =toString().replace("_"," ");
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getDisplayString() {
            return displayString;
        }

        public static QuizType getFromDisplayString(String displayString)
        {
            QuizType types[] = QuizType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getDisplayString().equals(displayString))
                    return types[i];
            }
            throw new IllegalArgumentException(QuizType.class.getCanonicalName());
        }
        /**
         * Throws for any code other than 1, 2 or 3.
         */
        public static QuizType getFromValue(int value)
        {
            QuizType types[] = QuizType.values();
            for(int i=0;i<types.length;i++)
            {
                if(types[i].getCode()==value)
                    return types[i];
            }
            throw new IllegalArgumentException(QuizType.class.getCanonicalName());
        }

        public static Vector getDisplaysValues()
        {
            Vector <String>  list = new Vector<>();

            QuizType types[] = QuizType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getDisplayString());
            }
            return list;
        }

        /**
         * Returns [1, 2, 3] in declaration order.
         */
        public static Vector getCodeValues()
        {
            Vector <Integer>  list = new Vector<>();

            QuizType types[] = QuizType.values();
            for(int i=0;i<types.length;i++)
            {
                list.add(types[i].getCode());
            }
            return list;
        }

    }

}
