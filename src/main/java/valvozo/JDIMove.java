/*
 * Declares moving an entry between indexes, converting between ids and indexes, the array size,
 * and start/finish calls around reordering.
 */
package valvozo;

public interface JDIMove
{
	public void move(int from,int to);
	public int getId4Idx(int idx);
	public int getIdx4Id(int id);
	public int getArraySize();
	public void startReordering();
	public void finishReordering();
}
