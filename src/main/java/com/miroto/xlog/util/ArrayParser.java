/*
 * Turns one- and two-dimensional arrays into bracketed, tab-separated text. arrayToString renders
 * a single array by testing its element type and appending each element followed by ",\t"; Object
 * elements are rendered through ObjParser.objectToString. arrayToObject renders a two-dimensional
 * array one row per line by passing each row to arrayToString, and reports the row count and the
 * first row's length. getArrayDimension counts nesting depth from the array's toString text,
 * without looking at the elements.
 */
package com.miroto.xlog.util;

import android.util.Pair;

public final class ArrayParser {

    /**
     * Counts the leading '[' characters of array.toString(). An array's default toString starts
     * with its type descriptor, so an int[][] gives text starting "[[I" and a result of 2. An
     * object whose text does not start with '[' gives 0, and a null argument throws
     * NullPointerException.
     */
    public static int getArrayDimension(Object array) {
        int dimension = 0;
        for (int i = 0; i < array.toString().length(); i++) {
            if (array.toString().charAt(i) == '[') {
                dimension++;
            } else {
                // Only the leading run of brackets counts; the first other character ends the
                // scan.
                break;
            }
        }
        return dimension;
    }

    // Returns ((rows, columns of the first row), text)
    public static Pair<Pair<Integer, Integer>, String> arrayToObject(Object array) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = 0;
        int level = 0;
        // Each branch matches one exact primitive 2D type. Rows may differ in length, but level
        // records only row 0, and an empty outer array gives level 0. For example, new
        // int[][]{{1,2},{3,4,5}} gives size 2, level 2 and the text "[1,\t2]\n[3,\t4,\t5]\n".
        if (array instanceof int[][]) {
            int[][] twoDintArray = (int[][]) array;
            size = twoDintArray.length;
            level = twoDintArray.length == 0 ? 0 : twoDintArray[0].length;
            for (int[] ints : twoDintArray) {
                // Only the text half of each row's pair is used; each row's own length is dropped,
                // and every row, the last included, ends in "\n".
                stringBuilder.append(arrayToString(ints).second).append("\n");
            }
        } else if (array instanceof byte[][]) {
            byte[][] twoDbyteArray = (byte[][]) array;
            size = twoDbyteArray.length;
            level = twoDbyteArray.length == 0 ? 0 : twoDbyteArray[0].length;
            for (byte[] bytes : twoDbyteArray) {
                stringBuilder.append(arrayToString(bytes).second).append("\n");
            }
        } else if (array instanceof short[][]) {
            short[][] twoDshortArray = (short[][]) array;
            size = twoDshortArray.length;
            level = twoDshortArray.length == 0 ? 0 : twoDshortArray[0].length;
            for (short[] shorts : twoDshortArray) {
                stringBuilder.append(arrayToString(shorts).second).append("\n");
            }
        } else if (array instanceof long[][]) {
            long[][] twoDlongArray = (long[][]) array;
            size = twoDlongArray.length;
            level = twoDlongArray.length == 0 ? 0 : twoDlongArray[0].length;
            for (long[] longs : twoDlongArray) {
                stringBuilder.append(arrayToString(longs).second).append("\n");
            }
        } else if (array instanceof float[][]) {
            float[][] twoDfloatArray = (float[][]) array;
            size = twoDfloatArray.length;
            level = twoDfloatArray.length == 0 ? 0 : twoDfloatArray[0].length;
            for (float[] floats : twoDfloatArray) {
                stringBuilder.append(arrayToString(floats).second).append("\n");
            }
        } else if (array instanceof double[][]) {
            double[][] twoDdoubleArray = (double[][]) array;
            size = twoDdoubleArray.length;
            level = twoDdoubleArray.length == 0 ? 0 : twoDdoubleArray[0].length;
            for (double[] doubles : twoDdoubleArray) {
                stringBuilder.append(arrayToString(doubles).second).append("\n");
            }
        } else if (array instanceof boolean[][]) {
            boolean[][] twoDbooleanArray = (boolean[][]) array;
            size = twoDbooleanArray.length;
            level = twoDbooleanArray.length == 0 ? 0 : twoDbooleanArray[0].length;
            for (boolean[] booleans : twoDbooleanArray) {
                stringBuilder.append(arrayToString(booleans).second).append("\n");
            }
        } else if (array instanceof char[][]) {
            char[][] twoDcharArray = (char[][]) array;
            size = twoDcharArray.length;
            level = twoDcharArray.length == 0 ? 0 : twoDcharArray[0].length;
            for (char[] chars : twoDcharArray) {
                stringBuilder.append(arrayToString(chars).second).append("\n");
            }
        } else {
            // Any input that is not one of the primitive 2D types must be an Object[][] (a
            // String[][], for example), or this cast throws ClassCastException. A one-dimensional
            // array fails here too. A null input passes the cast and then throws
            // NullPointerException at objects.length.
            Object[][] objects = (Object[][]) array;
            size = objects.length;
            level = objects.length == 0 ? 0 : objects[0].length;
            for (Object[] objects2 : objects) {
                stringBuilder.append(arrayToString(objects2).second).append("\n");
            }
        }

        return Pair.create(Pair.create(size, level), stringBuilder.toString());
    }

    /**
     * The pair is raw: first is the element count as a boxed Integer, and second is the bracketed
     * text. Callers in this class read only second.
     */
    public static Pair/*<size, msg>*/ arrayToString(Object array) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        int len = 0;
        if (array instanceof int[]) {
            int[] intArray = (int[]) array;
            len = intArray.length;
            for (int anIntArray : intArray) {
                stringBuilder.append(anIntArray).append(",\t");
            }
        } else if (array instanceof byte[]) {
            byte[] byteArray = (byte[]) array;
            len = byteArray.length;
            for (byte anByteArray : byteArray) {
                stringBuilder.append(anByteArray).append(",\t");
            }
        } else if (array instanceof char[]) {
            char[] charArray = (char[]) array;
            len = charArray.length;
            for (char anCharArray : charArray) {
                // A char is appended as the character itself, not as its numeric code, so
                // {'a','b'} gives "[a,\tb]".
                stringBuilder.append(anCharArray).append(",\t");
            }
        } else if (array instanceof long[]) {
            long[] longArray = (long[]) array;
            len = longArray.length;
            for (long anLongArray : longArray) {
                stringBuilder.append(anLongArray).append(",\t");
            }
        } else if (array instanceof float[]) {
            float[] floatArray = (float[]) array;
            len = floatArray.length;
            for (float anFloatArray : floatArray) {
                stringBuilder.append(anFloatArray).append(",\t");
            }
        } else if (array instanceof double[]) {
            double[] doubleArray = (double[]) array;
            len = doubleArray.length;
            for (double anDoubleArray : doubleArray) {
                stringBuilder.append(anDoubleArray).append(",\t");
            }
        } else if (array instanceof short[]) {
            short[] shortArray = (short[]) array;
            len = shortArray.length;
            for (short anShortArray : shortArray) {
                stringBuilder.append(anShortArray).append(",\t");
            }
        } else if (array instanceof boolean[]) {
            boolean[] booleanArray = (boolean[]) array;
            len = booleanArray.length;
            for (boolean anBooleanArray : booleanArray) {
                stringBuilder.append(anBooleanArray).append(",\t");
            }
            //in case of Object[]
        } else {
            // Any input that is not a primitive 1D array is cast to Object[], so a non-array input
            // throws ClassCastException. Each element, including a nested array or null, is turned
            // into text by ObjParser.objectToString.
            Object[] objArray = (Object[]) array;
            len = objArray.length;
            for (Object anObjArray : objArray) {
                stringBuilder.append(ObjParser.objectToString(anObjArray)).append(",\t");
            }
        }
        // Replace the trailing ",\t" with the closing bracket; an empty array has none
        if (stringBuilder.length() > 1) {
            // Example: int[]{1,2} builds "[1,\t2,\t", which is 7 characters long; replacing
            // positions 5 to 7 gives "[1,\t2]". An empty array leaves only "[", so "]" is appended
            // to give "[]".
            stringBuilder.replace(stringBuilder.length() - 2, stringBuilder.length(), "]");
        } else {
            stringBuilder.append("]");
        }
        return Pair.create(len, stringBuilder.toString());
    }
}
