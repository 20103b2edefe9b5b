package valvozo;

public class JDUINT {

  /**
   * @param _nmbr from java integer
   * @return unsigned integer in long
   */
  public static long int2uint(int _nmbr) {
     // use long to convert non-negative numbers to uint
  	 long myuint = _nmbr;
  	 if (_nmbr<0) {
  	   // add (MAX_INT+MAX_INT+2) value to get  unsigned value
  	   myuint += Integer.MAX_VALUE;
  	   myuint +=Integer.MAX_VALUE;
	     myuint +=2L;
  	 }
     return myuint;
  }
  
  public static String int2uintString(int _nmbr) {
  	String res = new String();
  	res+=int2uint(_nmbr);
  	return res;
  }
  
  
	// index from right to left - right is idx 0
	// indices are from 0...31
  public static boolean getBitInInt(int i,int _bitIdx) {
		boolean res=false;
		// Java uses only the low 5 bits of the shift count, so _bitIdx 32 acts as 0.
		int mask = 1<<_bitIdx;
		if ((i&mask)!=0)
		  res=true;
		return res;
	}

	// index from right to left - right is idx 0
	public static int setBitInInt(int i,int _bitIdx, boolean _value) {
		int mask = 1<<_bitIdx;
		if (_value==false) {
		  // XOR with all ones inverts the mask; for _bitIdx 3 the mask 0x8 becomes 0xFFFFFFF7,
		  // clearing only bit 3.
		  mask = mask^0xffffffff;
		  i = i & mask;
		} else {
		  i= i | mask;
		}
		return i;
	}

  
	public static void main(String[] args) {
	  int i=0;
		System.out.println("i = "+Integer.toBinaryString(i));
		
		for (int j=0;j<32;j++) {
      i=setBitInInt(i,j,true);
      System.out.println("idx:"+j+" res:"+Integer.toBinaryString(i));			
		}
		for (int j=0;j<32;j++) {
      i=setBitInInt(i,j,false);
      System.out.println("idx:"+j+" res:"+Integer.toBinaryString(i));
		}
		for (int j=0;j<32;j++) {
      boolean res = getBitInInt(i, j);
      System.out.println("idx:"+j+" res:"+res);			
		}
	}

}
