package valvozo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;


/**
 * This class is intended to get structures such as this one:
 * UI_8 zPyFatalErrorMessage[] = 
 * code between { and } 
 */
public class JDTxtArrayLoader {

  /**
   * Reads the whole file into memory with the platform default charset; an I/O error is passed to
   * the caller.
   */
  private static StringBuffer readFileAsString(String filePath) throws IOException{
      StringBuffer fileData = new StringBuffer(1000);        
      BufferedReader reader = new BufferedReader(new FileReader(filePath));        
      char[] buf = new char[1024];        
      int numRead=0;        
      while((numRead=reader.read(buf)) != -1){            
          String readData = String.valueOf(buf, 0, numRead);            
          fileData.append(readData);            
          buf = new char[1024];        
      }        
      reader.close();        
      return  fileData;    
  }
  // remove everything text between //  and symbol the end of line \n
  private static StringBuffer removeComments(StringBuffer file) {
  	int currentPos=0;
  	// make sure that this file does not conatin /*
  	JDAssert.ENSURE((file.indexOf("/*")==-1),"unsupported comment /*");
  	StringBuffer res = new StringBuffer();
  	int spos=0;
  	// Every "//" starts a cut up to, but not including, the next "\n", so line breaks stay and
  	// positions of later lines shift only by the removed text.
  	while ((spos=file.indexOf("//", currentPos))!=-1) {
  	  int epos = file.indexOf("\n",spos);
  	  // comment on the last line without a line end
  	  if (epos==-1) epos = file.length();
  	  res.append(file.substring(currentPos,spos));
  	  currentPos = epos;
  	}
  	res.append(file.substring(currentPos));
  	return res;
  }

  /**
   * Skips whitespace from startposition, then tries the tokens in array order and stores the index
   * of the first one that matches there and the position just past it. Stores (-1,-1) if none
   * matches or only whitespace is left.
   */
  private static void locateToken(String[] tokens,
  		StringBuffer data,
  		int startposition,
  		JDTokenFindRes res) {		
		int pos = nextNonWhiteSpaceCharPos(data,startposition);
		if (pos == -1) {
			res.setRes(pos,pos);// end of data in this case and -1
			return;
		}
		int lres = -1;
		for (int i=0;i< tokens.length;i++) {
		  String token = tokens[i];
		  lres = locate(token, data, pos);
		  if (lres != -1) {
			  res.setRes(i,lres);
			  return;
		  }
		}
		// string was not found
		res.setRes(-1,-1);
  }
   
  /**
   * Reads one array item starting at startposition: a closing "}" gives pattern 1, a quoted char
   * or a 0x hex number followed by "," gives pattern 0 with the position after the comma. A
   * position of -1 means the item could not be parsed.
   */
  private static void locateCharArrayItem(StringBuffer data,
  		int startposition,
  		JDTokenFindRes res) {
  	String[] tok1 = { "'","0x"	};
  	 
  	int pos=0;
  	int resi=-1;
  	
  	// "}" is checked first so an empty list or a trailing comma before "}" ends the array.
  	pos = locate("}", data, startposition);
  	if (pos!=-1) {
  		res.setRes(1,pos,resi);
  		return;
  	}
  
  	locateToken(tok1, data, startposition, res);
  	res.getPatternIdx();
  	pos = res.getPosition();
  	StringBuffer loadedstr = new StringBuffer();
  	if (pos!=-1) {
  		switch (res.getPatternIdx()) {
  			case 0:// 'X'
  			{
  			  // pos is just past the opening quote, so ch is taken as is with no escape handling;
  			  // "'A'," gives 65.
  			  char ch = data.charAt(pos);
  			  pos++;
  			  pos=pos!=-1?locate("'", data, pos):-1;
  			  if (pos!=-1)
  			  	resi = ch;
  				break;
  			}
  			case 1:// 0x
  			{
  				// Reads the hex digits after "0x" up to a delimiter or whitespace; "0x1F," gives
  				// "1F" and 31.
  				pos = loadString(data, loadedstr, pos);
  	  		if (pos != -1) {
  	  			try {
  	  				resi = Integer.parseInt(loadedstr.toString(), 16);
  	  			}
  	  			catch(java.lang.NumberFormatException ex) {
  	  				System.out.println("hex_str="+loadedstr.toString());
  	  				resi=-1;
  	  			}
  	  		}
  			} // case 1:
  			break;
  				
  			default:
  			  System.out.println("idx=="+res.getPatternIdx());
  			  JDAssert.FAIL("invalid idx");
  		}// switch
  		
  		// After a value, a "," continues the list; otherwise a "}" right after the value ends it.
  		if (resi!=-1) { // if char was recognized
  		  int tmpPos=pos;
  		  pos = locate(",", data, pos);
  		  if (pos!=-1){
  		  	if (resi!=-1)
  		  	  res.setRes(0,pos,resi);	
  		  	return;
  		  } else {
  		  	pos = locate("}", data, tmpPos);
  		  	if (pos!=-1) {
  		  		res.setRes(1,pos,resi);
  		  		return;
  		  	}
  		  }
  		}
  		res.setRes(0,-1);
  	}
  }
  
  // returns next charater position that is not whitespace
  private static int nextNonWhiteSpaceCharPos(StringBuffer data, int startposition) {
  	int currentPos = startposition;
  	while (Character.isWhitespace(data.charAt(currentPos))){
  	  currentPos++;
  	  if (currentPos==data.length()) {
  	  	System.out.println("data end at:"+data.length());
  	    currentPos=-1; break;
  	  }
  	}
  	return currentPos;
  }
    
  // returns charater position after the end of loaded string
  // that ends with '[' or ']' or '!' or ',' or ';' or '\'' or '}' or whitespace
  private static int loadString(StringBuffer data, StringBuffer res, int startposition) {
  	int currentPos = startposition;
  	char ch;
  	while (!Character.isWhitespace(ch=data.charAt(currentPos))){
  	  if(ch=='['||ch==']'||ch=='!'||ch==','||ch==';'||ch=='\''||ch=='}') break; 
  	  currentPos++;
  	  if (currentPos==data.length()) {
  	  	return -1;
  	  }
  	  res.append(ch);
  	}
  	return currentPos;
  }
  
  // this function returns end position of token or -1 if token was not found
  private static int locate(String token, StringBuffer data, int startposition) {
  	int currentPos = startposition;
  	while (Character.isWhitespace(data.charAt(currentPos))){
  	  currentPos++;
  	  if (currentPos==data.length()) {
  	    return -1;
  	  }
  	}
  	int idx=0;
  	while (data.charAt(currentPos)==token.charAt(idx)) {
  	  currentPos++;
  	  idx++;
  	  if (idx==token.length()) break;
      if (currentPos==data.length()) {
  	    return -1;
  	  }
  	}
  	if (idx==token.length())
  	  return currentPos;
  	else
  	  return -1; 
  }
  
  /**
   * @param resarray - appends all items found in array (char array items must echoed using ')
   * @param fileName - name of inputfile
   * @return -1 for a failure or other value for success   
   */
  public static int loadArray(Vector<Byte> resarray, String fileName) {
  	int res=-1;
  	try {
  		StringBuffer data = readFileAsString(fileName);
  		res = loadArrayFromBuffer(resarray,data);
  	} catch(Exception e) {
  		res=-1;
  	}
  	return res;
  }
  
  /**
   * Returns 0 once the closing "}" is reached, -1 otherwise. Items parsed before a failure stay in
   * resarray.
   */
  public static int loadArrayFromBuffer(Vector<Byte> resarray, StringBuffer data) {
		int currentPos=0;
		try {
		  StringBuffer unc = removeComments(data);
			
			// find UI_8 token at the beginning of first line
			currentPos=locate("UI_8", unc, currentPos);
			if (currentPos==-1)  return -1;
			currentPos = nextNonWhiteSpaceCharPos(unc, currentPos);
			if (currentPos==-1)  return -1;
			StringBuffer arrName = new StringBuffer();
	    currentPos=loadString(unc, arrName, currentPos);
			if (currentPos==-1)  return -1;
			// "[]" must be written with no space between the brackets.
			currentPos = locate("[]",unc, currentPos);
			if (currentPos==-1) return -1;
			currentPos = locate("=",unc, currentPos);
			if (currentPos==-1) return -1;
			currentPos = locate("{",unc, currentPos);
			if (currentPos==-1) return -1;
			
			// parse array
			boolean end=false;			
			JDTokenFindRes res = new JDTokenFindRes();
			do {
			  locateCharArrayItem(unc, currentPos, res);
			  if (res.getPosition()==-1) { // item was not found
			  	currentPos=-1;
			  	end=true;
			  	break;
			  } else {
			  	currentPos = res.getPosition();
			  	int pidx = res.getPatternIdx();			  	
			  	switch(pidx) {
			  		case 0: // char
						{
		  				// Only the low 8 bits are kept: 0x41 gives 65, 0x1FF gives the byte -1.
		  				char ch = (char) res.getValue();
		  				resarray.add(Byte.valueOf((byte)ch));
						}
			  		break;
			  		
			  		case 1: // }
			  		{
			  			// A value right before "}" is the last item.
			  			if (res.getValue()!=-1)
			  				resarray.add(Byte.valueOf((byte)res.getValue()));
			  			// 0 here is the success value returned to the caller.
			  			currentPos=0;
			  			end=true;
			  			break;
			  			
			  		}
		  		}
		  	
			  }
			} while (end!=true);
		    
		}
		catch (Exception e) {
			e.printStackTrace();
			currentPos=-1;
		}
		return currentPos;
  }

	public static void main(String[] args) {
			Vector<Byte> charArray = new Vector<Byte>();
		
		try {
		  StringBuffer b = readFileAsString("imerror.dmDecoder");
		  if (loadArrayFromBuffer(charArray, b)==-1) {
		  	System.out.println("loading failed");
		  } else System.out.println("success");
		  
		  for (int i=0;i<charArray.size();i++){
		  	byte character = charArray.elementAt(i).byteValue();
		  	// Bytes of 128 and up are negative here, so they print as numbers.
		  	if ((character)>30){
		  		System.out.println("ch='"+((char)character)+"'");
		  	} else System.out.println("ch="+character);
		  }
		  
		    
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		
	
	}

}
