package org.renmefen.tg;

import java.awt.Rectangle;
import java.util.Vector;

/**
* This class consists exclusively of static methods that perform some very common operations.
*
*/
public class Tools {
    /**
    * Returns number of values that can be obtained from dataSeriesSet.
    *
    * @param dataSeriesSet
    * @return number of values that can be obtained from dataSeriesSet
    */
    public static int dsGetValueCount(Vector dataSeriesSet) {
        // Sums the counts over all series. An empty vector gives 0, and a non-DataSeries element
        // throws ClassCastException.
        int valueCount = 0;

        for (int i = 0; i < dataSeriesSet.size(); i++) {
            valueCount += ((DataSeries) dataSeriesSet.elementAt(i)).getValueCount();
        }

        return valueCount;
    }

    /**
    * Returns the smallest value from all dataSeries on dataSeriesSet.
    *
    * @param dataSeriesSet
    * @return the smallest value from all dataSeries on dataSeriesSet
    *
    * @throws IllegalArgumentException if all dataSeries int dataSeriesSet are empty (all have no values at all)
    * @throws IllegalArgumentException if dataSeriesSet is empty
    */
    public static double dsGetMinValue(Vector dataSeriesSet) {
        // Sentinel. If every series is empty, or the vector itself is empty, it survives the loop
        // and triggers the exception below.
        double minVal = Double.POSITIVE_INFINITY;
        double val;

        for (int i = 0; i < dataSeriesSet.size(); i++) {
            DataSeries ds = (DataSeries) dataSeriesSet.elementAt(i);

            // Empty series are skipped, so getMinValue is called only on series that hold values.
            if (ds.getValueCount() == 0) continue;

            val = ds.getMinValue();

            if (val < minVal) {
                minVal = val;
            }
        }

        if (minVal == Double.POSITIVE_INFINITY) {
            throw new IllegalArgumentException("all dataseries in dataSeriesSet are empty");
        }

        return minVal;
    }

    /**
    * Returns the largest value from all dataSeries on dataSeriesSet.
    *
    * @param dataSeriesSet
    * @return the largest value from all dataSeries on dataSeriesSet
    *
    * @throws IllegalArgumentException if all dataSeries int dataSeriesSet are empty (all have no values at all)
    * @throws IllegalArgumentException if dataSeriesSet is empty
    */
    public static double dsGetMaxValue(Vector dataSeriesSet) {
        // Mirror of dsGetMinValue, with negative infinity as the sentinel.
        double maxVal = Double.NEGATIVE_INFINITY;
        double val;

        for (int i = 0; i < dataSeriesSet.size(); i++) {
            DataSeries ds = (DataSeries) dataSeriesSet.elementAt(i);

            if (ds.getValueCount() == 0) continue;

            val = ds.getMaxValue();

            if (val > maxVal) {
                maxVal = val;
            }
        }

        if (maxVal == Double.NEGATIVE_INFINITY) {
            throw new IllegalArgumentException("all dataseries in dataSeriesSet are empty");
        }

        return maxVal;
    }

    /**
    * Sort the array from the smallest to the largest number.
    */
    private static final void sort(int[] arr, int left, int right) {
        int i = left, j = right;
        // Middle-element pivot. Both inner scans stop at the pivot value, so they cannot run past
        // the range.
        int pivot = arr[(left + right) / 2];

      /* partition */
        while (true) {
            while (arr[i] < pivot)
                i++;
            while (arr[j] > pivot)
                j--;
            // Swap and advance together. Once i passes j, the two halves are split at j and i.
            if (i <= j) {
                int tmp = arr[i];
                arr[i++] = arr[j];
                arr[j--] = tmp;
            }
            if (i > j) break;
        }

      /* recursion */
        if (j > left) sort(arr, left, j);
        if (i < right) sort(arr, i, right);
    }

    /**
    * Sorts the specified array of ints into ascending order.
    */
    public static void sort(int[] a)  {
        // Guard needed because an empty array would give right = -1 and read arr[0].
        if (a.length > 0) sort(a, 0, a.length - 1);
    }

    /**
    * Sort an array of Rectangles by their y coordinate.
    */
    private static final void sortByYCoord(Rectangle[] arr, int left, int right) {
        // Checks the whole array, not the subrange. Ranges of one element inside a longer array
        // still run the partition, which handles them.
        if (arr.length <= 1) {
            return;
        }

        int i = left, j = right;
        Rectangle pivot = arr[(left + right) / 2];

      /* partition */
        while (true) {
            while (arr[i].y < pivot.y)
                i++;
            while (arr[j].y > pivot.y)
                j--;
            if (i <= j) {
                Rectangle tmp = arr[i];
                arr[i++] = arr[j];
                arr[j--] = tmp;
            }
            if (i > j) break;
        }

      /* recursion */
        if (j > left) sortByYCoord(arr, left, j);
        if (i < right) sortByYCoord(arr, i, right);
    }

    /**
    * Sorts the specified array of Rectangles by their Y coords.
    */
    public static void sortByYCoord(Rectangle[] a)  {
        // No length guard here because the check inside covers empty and single-element arrays.
        sortByYCoord(a, 0, a.length - 1);
    }

    /**
    * Searches the specified array for the specified object using the binary
    * search algorithm. The array must be sorted into ascending order.
    *
    * @param a the array to be searched
    * @param key the value to be searched for
    *
    * @return the index of the search key, if it is contained in the list;
    * otherwise, <code>(-(insertion point + 1))</code>.  The insertion
    * point is defined as the point at which the key would be inserted into
    * the list: the index of the first element greater than the key, or
    * <code>a.length</code> if all elements in the list are less than the
    * specified key.  Note that this guarantees that the return value will
    * be &gt;= 0 if and only if the key is found.
    */
    public static int binarySearch(int[] a, int key)  {
        int low = 0;
        int high = a.length - 1;
        int mid, n_mid;

        while (low <= high) {
            // Halving by shift. low + high stays non-negative for any valid array index.
            mid = (low + high) >> 1;
            n_mid = a[mid];

            if (n_mid < key) {
                low = mid + 1;
            } else if (n_mid > key) {
                high = mid - 1;
            } else {
                return mid;    // key found
            }
        }

        // For a = {1, 3, 5} and key 4, low ends at 2, so -3 is returned.
        return -(low + 1);  // key not found.
    }
}
