/*
 * Reorders one id sequence to match another. moveAsSource walks the source by position and asks
 * the destination to place each id at that index, bracketing the loop with startReordering and
 * finishReordering. ArrSorter adapts a plain int array to JDIMove, doing each move as an in-place
 * swap.
 */
package valvozo;

public class JDMoveAs {

    public static class ArrSorter implements JDIMove {

        int[] arr;

        public ArrSorter(int[] arr) {
            this.arr = arr;
        }

        @Override
        public void move(int id, int idx) {
            for (int i = 0; i < arr.length; i++) {
                int b = arr[i];
                if (b == id) {
                    int idTmp = arr[idx];
                    arr[idx] = id;
                    arr[i] = idTmp;
                }
            }
        }

        @Override
        public int getId4Idx(int idx) {
            return arr[idx];
        }

        @Override
        public int getIdx4Id(int id) {
            int res = -1;
            for (int i = 0; i < arr.length; i++) {
                int b = arr[i];
                if (b == id) {
                    res = i;
                    break;
                }
            }
            return res;
        }

        @Override
        public int getArraySize() {
            return arr.length;
        }

        @Override
        public void startReordering() {
        }

        @Override
        public void finishReordering() {
        }

    }

    public static void moveAsSource(JDIMove positionSrc, JDIMove dst) {
        int size = positionSrc.getArraySize();

        dst.startReordering();
        for (int i = 0; i < size; i++) {
            int id = positionSrc.getId4Idx(i);
            dst.move(id, i);
        }
        dst.finishReordering();
    }

    public static void main(String[] args) {

        int[] arr1 = {1, 3, 5, 7};
        int[] arr2 = {5, 7, 1, 3};

        ArrSorter as1 = new ArrSorter(arr1);
        ArrSorter as2 = new ArrSorter(arr2);
        // arr2 is reordered in place to 1, 3, 5, 7: placing 1 gives {1,7,5,3}, then placing 3
        // gives {1,3,5,7}.
        moveAsSource(as1, as2);

        for (int b : arr2) {
            System.out.println(b);
        }
    }
}
