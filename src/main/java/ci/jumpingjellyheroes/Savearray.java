/*
 * Converts arrays and collections to one comma-separated string and parses such strings back into
 * arrays, so a list can be stored as a single preference value. Each saveStateArray overload
 * writes the elements in order, using each element's string form, with a comma between them and
 * none after the last. Each get method splits on commas and parses every piece, so a string reads
 * back correctly only through the getter for a matching type. MainActivity uses the int pair for
 * its level lock array.
 */
package ci.jumpingjellyheroes;

import java.util.Collection;

public class Savearray
{
        /**
         * Example: {0,1,1} becomes "0,1,1", and an empty array gives an empty string.
         */
        public String saveStateArray(int[] intArray)
        {
                StringBuilder saveStr = new StringBuilder();
            for (int i=0; i < intArray.length; i++)
            {
                    // No comma follows the last element, so splitting the result gives back
                    // exactly length pieces.
                    if(i < intArray.length - 1)
                            saveStr = saveStr.append(intArray[i] + ",");
                    else saveStr = saveStr.append(intArray[i]);
            }
            return saveStr.toString();
        }

        /**
         * Floats use Java's float text form; 1.0f is written as "1.0", which getFloatArray reads
         * back but getIntArray rejects.
         */
        public String saveStateArray(float[] floatArray)
        {
                StringBuilder saveStr = new StringBuilder();
            for (int i=0; i < floatArray.length; i++)
                    {
                    if(i < floatArray.length - 1)
                            saveStr = saveStr.append(floatArray[i] + ",");
                    else saveStr = saveStr.append(floatArray[i]);
            }
            return saveStr.toString();
        }

        public String saveStateArray(double[] doubleArray)
        {
                StringBuilder saveStr = new StringBuilder();
            for (int i=0; i < doubleArray.length; i++)
            {
                    if(i < doubleArray.length - 1)
                            saveStr = saveStr.append(doubleArray[i] + ",");
                    else saveStr = saveStr.append(doubleArray[i]);
            }
            return saveStr.toString();
        }

        public String saveStateArray(long[] longArray)
        {
                StringBuilder saveStr = new StringBuilder();
            for (int i=0; i < longArray.length; i++)
            {
                    if(i < longArray.length - 1)
                            saveStr = saveStr.append(longArray[i] + ",");
                    else saveStr = saveStr.append(longArray[i]);
            }
            return saveStr.toString();
        }

        /**
         * Each element goes through string concatenation, so a null entry is written as the text
         * null.
         */
        public String saveStateArray(Number[] numberArray)
        {
                StringBuilder saveStr = new StringBuilder();
            for (int i=0; i < numberArray.length; i++)
            {
                    if(i < numberArray.length - 1)
                            saveStr = saveStr.append(numberArray[i] + ",");
                    else saveStr = saveStr.append(numberArray[i]);
            }
            return saveStr.toString();
        }

        public String saveStateArray(Collection<?> list)
        {
                StringBuilder saveStr = new StringBuilder();
                // Elements are written with toString in the collection's iteration order; an
                // element whose text contains a comma reads back as several items.
                Object[] listArray = list.toArray();
                for (int i=0; i < listArray.length; i++)
                {
                        if(i < listArray.length - 1)
                                saveStr = saveStr.append(listArray[i] + ",");
                        else saveStr = saveStr.append(listArray[i]);
                }
                return saveStr.toString();
        }

        //Split save string and convert to int array
        public int[] getIntArray(String stringArray){
                // An empty string splits into one empty piece, which Integer.valueOf rejects with
                // NumberFormatException, as it does any non-integer piece.
                String[] splitArray = stringArray.split(",");
                int[] intArray = new int[splitArray.length];

                for(int i = 0; i < intArray.length; i++)
                        intArray[i] = Integer.valueOf(splitArray[i]);

                return intArray;
        }

           /**
            * Each item is parsed as a long, so values saved by saveStateArray(long[]) load back.
            */
           public long[] getLongArray(String stringArray){
                // Values beyond int range, such as 5000000000, parse here, although getIntArray
                // would fail on them.
                String[] splitArray = stringArray.split(",");
                long[] longArray = new long[splitArray.length];

                for(int i = 0; i < longArray.length; i++)
                        longArray[i] = Long.valueOf(splitArray[i]);

                return longArray;
        }

        //Split save string and convert to float array
        public float[] getFloatArray(String stringArray){
                // Float.valueOf also accepts integer text, so "0,1" gives {0.0, 1.0}.
                String[] splitArray = stringArray.split(",");
                float[] floatArray = new float[splitArray.length];

                for(int i = 0; i < floatArray.length; i++)
                        floatArray[i] = Float.valueOf(splitArray[i]);

                return floatArray;
        }

        //Split save string and convert to double array
        public double[] getDoubleArray(String stringArray){
                // Double.toString output from saveStateArray(double[]) parses back to the same
                // values.
                String[] splitArray = stringArray.split(",");
                double[] doubleArray = new double[splitArray.length];

                for(int i = 0; i < doubleArray.length; i++)
                        doubleArray[i] = Double.valueOf(splitArray[i]);

                return doubleArray;
        }

        //Split save string and convert to string array
        public String[] getStringArray(String stringArray){
                // split drops trailing empty pieces, so "a,b," returns two items, while empty
                // pieces in the middle are kept.
                String[] splitArray = stringArray.split(",");

                return splitArray;
        }
}
