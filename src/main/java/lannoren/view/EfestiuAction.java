package lannoren.view;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lannoren.control.FestiuManager;
import lannoren.control.TipusfestiuManager;
import lannoren.list.FestiusTab;
import lannoren.model.Festius;
import lannoren.model.TipusFestius;

public class EfestiuAction extends ActionSupport{
	private String id;
	private Map session;
	private FestiuManager linkFestiu;
	private TipusfestiuManager linkTfestiu;
	private List <Festius> festesList;
	private List <TipusFestius> ctfestiList;
	ArrayList <FestiusTab> lista;
	private List festesDisp=new ArrayList(); 
	private int any;
	private Calendar workany;
	private Festius festius;
	private Date fdataini;
	private Date fdatafin;
	private String ftfestiu;
	private int ftfid;
	private String ftfds;
	private Boolean csabados;
	private Boolean cdomings;
	private String almanaque;
	private int [] wfesta=new int [366];
	private String [] dfesta=new String [366];
	private String [] dcolor=new String [366];
	private String [] posx=new String [12];
	private String [] posy=new String [12];
	private String [] tit=new String [12];
	private String [] sem=new String [8];
	
	public EfestiuAction () {
       	this.linkFestiu= new FestiuManager();
       	this.linkTfestiu= new TipusfestiuManager();
       	this.session= ActionContext.getContext().getSession();		//stores data for this session
	}	
	
	//method connected to ACTION name
	public String execute() {
		// A present id is a yyyy-MM-dd date coming from a day link in the calendar, so the day is
		// shown. Without an id the menu and calendar are built.
		if (this.getId()!=null) {									// get ID passed
			this.ver();
		} else {
			this.preparar();
		}
		return SUCCESS;
	}		

	//information to "back 1 year" button
	public String restar() {
		this.ctfestiList=this.linkTfestiu.list();
		// The Calendar is read from the session and changed in place, and then put back. The
		// calendar itself is rebuilt later by preparar().
		this.workany=session.get("xworkany") == null ? Calendar.getInstance() : (Calendar) session.get("xworkany");
		this.workany.add(Calendar.YEAR, - 1);
		this.session.put("xalmanaque", this.almanaque);
		this.session.put("xworkany",workany);
		return SUCCESS;
	}
	
	//information to "forward 1 year" button
	public String sumar() {
		this.ctfestiList=this.linkTfestiu.list();
		this.workany=session.get("xworkany") == null ? Calendar.getInstance() : (Calendar) session.get("xworkany");
		this.workany.add(Calendar.YEAR,  1 );
		this.session.put("xalmanaque", this.almanaque);
		this.session.put("xworkany",workany);
		return SUCCESS;
	}
		
	//information to preview selected day
	public void ver() {
		this.workany=(Calendar)session.get("xworkany");
		this.setAny(this.workany.get(Calendar.YEAR));		
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	try {
    		// The id uses the same yyyy-MM-dd format as the calendar links. If parsing fails, the
    		// fields stay empty and SUCCESS is still returned.
    		Date d = sdf.parse(this.getId());		//get date choosen
    		festesList=linkFestiu.view(new java.sql.Date(d.getTime()));	//get record from table
	 		// Only the first record returned for the date is shown.
	 		this.setFdataini(festesList.get(0).getDataInici());			//show on screen
			this.setFdatafin(festesList.get(0).getDataFi());			//show on screen
			this.setFtfestiu(festesList.get(0).getDTFestiu().getDescripcio());		//show on screen
    	} catch(ParseException ex) {
    	    ex.printStackTrace();
    	}
	}
	
	//Returns to menu
	public String tornar(){
		return SUCCESS;
	}
		
	//go to add fest screen
	public String preadd(){
		this.ctfestiList=this.linkTfestiu.list();					//for combo list
		this.workany=(Calendar)session.get("xworkany");
		this.setAny(this.workany.get(Calendar.YEAR));
		return SUCCESS;
	}
		
	//Action adds simple festius in the given range
	public String add() {
		this.ctfestiList=this.linkTfestiu.list();					//For combo list
		this.workany=(Calendar)session.get("xworkany");
		this.setAny(this.workany.get(Calendar.YEAR));		
		if (!validation()) {
			return ERROR; 
		} else {
			Festius festa = linkFestiu.find(new java.sql.Date(this.fdataini.getTime())); 			//try to get record with given date
			// If a record already starts on that date it is updated in place, which also brings it
			// back if it had been deleted. Otherwise a new record is inserted.
			if ( festa != null ) {			//if exists UPDATE, if not INSERT
				festa.setDataFi(new java.sql.Date(this.fdatafin.getTime()));						//updates festa object
				// ftfestiu holds a 1-based position in ctfestiList, so the list must be in the
				// same order as the combo the value came from. validation() rejects "0" as no
				// selection.
				festa.setDTFestiu(this.ctfestiList.get(Integer.parseInt(this.ftfestiu)-1));			//updates festa object
				festa.setUsuariModi((String)session.get("xusuari"));								//updates festa object
				festa.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));		//updates festa object	
				// Deletion is logical, marked by the baja fields, so clearing them makes the
				// record active again.
				if ( festa.getTmstmpBaja() != null ) {		//if was deleted previously...
					festa.setUsuariBaja(null);				//...clear logic delete fields so now it´s recuperated
					festa.setTmstmpBaja(null);
				}
				linkFestiu.update(festa);
			} else {
				festa= new Festius();															//creates blank record
				festa.setDataInici(new java.sql.Date(fdataini.getTime()));						//populates festa object to insert
				festa.setDataFi(new java.sql.Date(fdatafin.getTime()));							//populates festa object to insert
				festa.setDTFestiu(this.ctfestiList.get(Integer.parseInt(this.ftfestiu)-1));		//populates festa object to insert
				festa.setUsuariAlta((String)session.get("xusuari"));							//populates festa object to insert
				festa.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));	//populates festa object to insert
					linkFestiu.add(festa);
			}
		}			
		return SUCCESS;
	}

	//Creates all weekends an populates fest table
	public String create() {
		this.ctfestiList=this.linkTfestiu.list();		//for combo list
		this.workany=(Calendar)session.get("xworkany");
		// The whole of the year held in the session is covered, from 1 January to 31 December
		// inclusive.
		String wini = "01-01-" + this.workany.get(Calendar.YEAR);
		String wfin = "31-12-" + this.workany.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
         try {
        	 Calendar cini= Calendar.getInstance();
        	 Calendar cfin= Calendar.getInstance();
        	 cini.setTime(sdwini.parse(wini));
        	 cfin.setTime(sdwfin.parse(wfin));
        	 // c and cini are the same object, so advancing c also moves cini; cini is not read
        	 // again after this.
        	 Calendar c=cini;
        	 while (!c.getTime().after(cfin.getTime())) {
        		// Only dates with no record yet get one; an existing record, even one deleted
        		// before, is left as it is.
        		if (this.csabados && c.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY) {									//SATURDAYS
            		Festius festa = linkFestiu.find(new java.sql.Date(c.getTime().getTime()));			//try to get record with given date
             		if ( festa == null ) {																//if NOT exists INSERT, if exists DO_NOTHING
            		 	festa= new Festius();															//creates blank record
        				festa.setDataInici(new java.sql.Date(c.getTime().getTime()));					//populates festa object to insert
        				festa.setDataFi(new java.sql.Date(c.getTime().getTime()));						//populates festa object to insert
        				// Saturdays always take the first festivity type in the list and Sundays
        				// the second, so the order that list() returns matters.
        				festa.setDTFestiu(this.ctfestiList.get(0));										//populates festa object to insert
        				festa.setUsuariAlta((String)session.get("xusuari"));							//populates festa object to insert
        				festa.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));	//populates festa object to insert
        				linkFestiu.add(festa);
        			}
             	}
            	// This is a separate if rather than an else, but one day can never match both
            	// tests.
            	if (this.cdomings && c.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY) {									//SUNDAYS
            		Festius festa = linkFestiu.find(new java.sql.Date(c.getTime().getTime()));			//try to get record with given date
            		if ( festa == null ) { 
            		 	festa= new Festius();															//creates blank record
        				festa.setDataInici(new java.sql.Date(c.getTime().getTime()));					//populates festa object to insert
        				festa.setDataFi(new java.sql.Date(c.getTime().getTime()));						//populates festa object to insert
        				festa.setDTFestiu(this.ctfestiList.get(1));										//populates festa object to insert
        				festa.setUsuariAlta((String)session.get("xusuari"));							//populates festa object to insert
        				festa.setTmstmpAlta(new Timestamp(Calendar.getInstance().getTime().getTime()));	//populates festa object to insert
       					linkFestiu.add(festa);
            		}
            	}	 
        		c.add(Calendar.DAY_OF_MONTH, 1);
        	 }
         } catch(ParseException e) {
        	 e.printStackTrace();
         }
		return SUCCESS;
	}
	
	//go to modify screen
	public String premod() {
		this.ctfestiList=this.linkTfestiu.list();		//for combo list
		this.workany=(Calendar)session.get("xworkany");
		this.setAny(this.workany.get(Calendar.YEAR));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	try {
    		Date d = sdf.parse(this.getId());		//get date choosen
    		festius=linkFestiu.find(new java.sql.Date(d.getTime()));	//get record from table
	 		this.setFdataini(festius.getDataInici());			//show on screen
	 		// The result of this call is not used; only the setter on the next line stores the end
	 		// date.
	 		festius.getDataFi().toString();
			this.setFdatafin(festius.getDataFi());
			this.setFtfestiu(festius.getDTFestiu().getDescripcio());
			this.setFtfid(festius.getDTFestiu().getIdTFestiu());
			this.setFtfds(festius.getDTFestiu().getDescripcio());
    	} catch(ParseException ex) {
    	    ex.printStackTrace();
    	}
		return SUCCESS;
	}
	
	//Action that modify simple festivity
	public String mod() {
		this.ctfestiList=this.linkTfestiu.list();		//for combo list
		this.workany=(Calendar)session.get("xworkany");
		this.setAny(this.workany.get(Calendar.YEAR));
		if (!validationMod()) { return ERROR; } else {
			// The record is read by its start date, which is never changed.
			Festius festa = linkFestiu.find(new java.sql.Date(this.fdataini.getTime())); 			//try to get record with given date
			festa.setDataFi(new java.sql.Date(this.fdatafin.getTime()));						//updates festa object
			festa.setDTFestiu(this.ctfestiList.get(Integer.parseInt(this.ftfestiu)-1));			//updates festa object
			festa.setUsuariModi((String)session.get("xusuari"));								//updates festa object
			festa.setTmstmpModi(new Timestamp(Calendar.getInstance().getTime().getTime()));		//updates festa object	
			if ( festa.getTmstmpBaja() != null ) {		//if was deleted previously...
				festa.setUsuariBaja(null);				//...clear logic delete fields so now it´s recuperated
				festa.setTmstmpBaja(null);
			}
			linkFestiu.update(festa);
		}			
		return SUCCESS;
	}

	//deletes record
	public String del() {
		// The record is not removed here: the user and time are stamped into the baja fields
		// before delete() is called.
		this.festius=linkFestiu.find(new java.sql.Date(this.getFdataini().getTime()));					//get record from for delete
		this.festius.setUsuariBaja((String)session.get("xusuari"));										//update for delete
		this.festius.setTmstmpBaja(new Timestamp(Calendar.getInstance().getTime().getTime()));			//update for delete
	    linkFestiu.delete(festius);
		return SUCCESS;
	}

	public String getId() {return id;}
	public int getAny() {return any;}
	public List<FestiusTab> getFestesDisp() {return festesDisp;}
	public List<TipusFestius> getCtfestiList() {return ctfestiList;}
	public Date getFdataini() {return fdataini;}
	public Date getFdatafin() {return fdatafin;}
	public String getFtfestiu() {return ftfestiu;}
	public int getFtfid() {return ftfid;}
	public String getFtfds() {return ftfds;}
	public Boolean getCsabados() {return csabados;}
	public Boolean getCdomings() {return cdomings;}
	public String getAlmanaque() {return almanaque;}

	public void setId(String id) {this.id = id;}
	public void setAny(int any) {this.any = any;}
	public void setFestesDisp(List<FestiusTab> festesDisp) {this.festesDisp = festesDisp;}
	public void setCtfestiList(List<TipusFestius> ctfestiList) {this.ctfestiList = ctfestiList;}
	public void setFdataini(Date fdataini) {this.fdataini = fdataini;}
	public void setFdatafin(Date fdatafin) {this.fdatafin = fdatafin;}
	public void setFtfestiu(String ftfestiu) {this.ftfestiu = ftfestiu;}
	public void setFtfid(int ftfid) {this.ftfid = ftfid;}
	public void setFtfds(String ftfds) {this.ftfds = ftfds;}
	public void setCsabados(Boolean csabados) {this.csabados = csabados;}
	public void setCdomings(Boolean cdomings) {this.cdomings = cdomings;}
	public void setAlmanaque(String almanaque) {this.almanaque = almanaque;}

	//information to initiate menu
	public void preparar(){	
		this.ctfestiList=this.linkTfestiu.list();
		// On the first visit there is no year in the session yet, so the current date is used. The
		// other actions, but for restar and sumar, read xworkany and expect this method to have stored it.
		if (this.session.get("xworkany")==null) {
			this.workany=Calendar.getInstance();
		} else {
			this.workany=(Calendar)session.get("xworkany");
		}
		this.setAny(this.workany.get(Calendar.YEAR));
		this.festesList=this.linkFestiu.list(this.getAny());
		this.setWfesta();
		this.setAlmanaque(this.almanaque(this.workany));
		this.session.put("xalmanaque", this.almanaque);
		this.session.put("xworkany", this.workany);
	}
	
	//initializes list of positions as strings, for new almanaque
	public void setPos() {
		posx[0]="50px";posy[0]="250px";tit[0]="efestiu.mes1";
		posx[1]="200px";posy[1]="250px";tit[1]="efestiu.mes2";
		posx[2]="350px";posy[2]="250px";tit[2]="efestiu.mes3";
		posx[3]="500px";posy[3]="250px";tit[3]="efestiu.mes4";
		posx[4]="650px";posy[4]="250px";tit[4]="efestiu.mes5";
		posx[5]="800px";posy[5]="250px";tit[5]="efestiu.mes6";
		posx[6]="50px";posy[6]="400px";tit[6]="efestiu.mes7";
		posx[7]="200px";posy[7]="400px";tit[7]="efestiu.mes8";
		posx[8]="350px";posy[8]="400px";tit[8]="efestiu.mes9";
		posx[9]="500px";posy[9]="400px";tit[9]="efestiu.mes10";
		posx[10]="650px";posy[10]="400px";tit[10]="efestiu.mes11";
		posx[11]="800px";posy[11]="400px";tit[11]="efestiu.mes12";
		sem[0]="efestiu.dias0";
		sem[1]="efestiu.dias1";
		sem[2]="efestiu.dias2";
		sem[3]="efestiu.dias3";
		sem[4]="efestiu.dias4";
		sem[5]="efestiu.dias5";
		sem[6]="efestiu.dias6";
		sem[7]="efestiu.dias7";
	}
	
	//initializes a vector marking all the feast days
	public void setWfesta() {
		this.wfesta=new int [366];
		this.dfesta=new String [366];
		this.dcolor=new String [366];
		for (int i=0; i < festesList.size(); i++) {
			Calendar cini=Calendar.getInstance();
			Calendar cfin=Calendar.getInstance();
			cini.setTime(festesList.get(i).getDataInici());				//get range from a fest
			cfin.setTime(festesList.get(i).getDataFi());				// stores on vector
			if (cini.get(Calendar.YEAR) < getAny()) cini.set(getAny(), Calendar.JANUARY, 1);
			if (cfin.get(Calendar.YEAR) > getAny()) cfin.set(getAny(), Calendar.DECEMBER, 31);
			Calendar c=cini;
			// c is the same object as cini, so this advances through the range one day at a time
			// up to and including cfin.
			while (!c.getTime().after(cfin.getTime())) {				//marks each day in the range to draw in other color after
				this.wfesta[c.get(Calendar.DAY_OF_YEAR)-1]=festesList.get(i).getDTFestiu().getIdTFestiu();
				this.dfesta[c.get(Calendar.DAY_OF_YEAR)-1]=EturnosAction.escapeHtml(festesList.get(i).getDTFestiu().getDescripcio());
				this.dcolor[c.get(Calendar.DAY_OF_YEAR)-1]=festesList.get(i).getDTFestiu().getColor();
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}
	
	//creates dinamically an almanaque to show calendar and holidays
	public String almanaque(Calendar work) {
		this.almanaque="";
		this.setPos();
		// -1 and 0 are starting values that no real month or week number can take. Because of them
		// the first month opens a table without closing one, and the first week of each month
		// opens a row without closing one.
		int omes=-1;
		int oweek=0;
		String wini = "01-01-" + work.get(Calendar.YEAR);
		String wfin = "31-12-" + work.get(Calendar.YEAR);
        SimpleDateFormat sdwini = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdwfin = new SimpleDateFormat("dd-MM-yyyy");
         try {
        	 Calendar cini= Calendar.getInstance();
        	 Calendar cfin= Calendar.getInstance();
        	 cini.setTime(sdwini.parse(wini));
        	 cfin.setTime(sdwfin.parse(wfin));
        	 Calendar c=cini;
        	 for (; !(c.getTime().after(cfin.getTime())); ) {
        		if (omes != c.get(Calendar.MONTH)) {
        			if (omes!=-1) {
        				// At this point c is already the first day of the new month, so its
        				// weekday tells how many cells the last row of the month just ended still
        				// needs. Monday (2) needs none, because the row before it ended on Sunday;
        				// Tuesday needs six, because only Monday was filled.
        				switch (c.get(Calendar.DAY_OF_WEEK)) {
						case Calendar.SUNDAY:
							this.almanaque +="<td></td>";
							break;
						case Calendar.MONDAY:
							break;
						case Calendar.TUESDAY:
							this.almanaque +="<td></td><td></td><td></td><td></td><td></td><td></td>";
							break;
						case Calendar.WEDNESDAY:
							this.almanaque +="<td></td><td></td><td></td><td></td><td></td>";
							break;
						case Calendar.THURSDAY:
							this.almanaque +="<td></td><td></td><td></td><td></td>";
							break;
						case Calendar.FRIDAY:
							this.almanaque +="<td></td><td></td><td></td>";
							break;
						case Calendar.SATURDAY:
							this.almanaque +="<td></td><td></td>";
							break;
						default:
							break;
        				}
        				this.almanaque +="</tr>\n</table>\n";
        			}

        			this.almanaque +="<table style=\"font-family:Calibri; font-size:12px;position: absolute;left:"+posx[c.get(Calendar.MONTH)]+";top:"+posy[c.get(Calendar.MONTH)]+";"+"\">\n";
        			this.almanaque +="<tr><th align=center colspan=8>"+this.getText(tit[c.get(Calendar.MONTH)])+"</th></tr>\n"; 
        			// sem[0] heads the week-number column and sem[1] to sem[7] head Monday to
        			// Sunday, which gives 8 columns to match the colspan above.
        			this.almanaque +="<tr><td style=\"color:#FE9A2E;\">"+this.getText(this.sem[0])+"</td><td style=\"color:#0101DF;\">"+this.getText(this.sem[1])+"</td><td style=\"color:#0101DF;\">"+this.getText(this.sem[2])+"</td><td style=\"color:#0101DF;\">"+this.getText(this.sem[3])+"</td><td style=\"color:#0101DF;\">"+this.getText(this.sem[4])+"</td><td style=\"color:#0101DF;\">"+this.getText(this.sem[5])+"</td><td style=\"color:#0101DF;\">"+this.getText(this.sem[6])+"</td><td style=\"color:#0101DF;\">"+this.getText(this.sem[7])+"</td></tr>\n";
        			omes=c.get(Calendar.MONTH);
        			oweek=0;
        		}
	        	// Each time the week number changes a new row starts, and the row shows that
	        	// number in its first column.
	        	if (oweek != c.get(Calendar.WEEK_OF_YEAR)) {
	        		if (oweek != 0) {
	        			this.almanaque +="</tr>\n";
	        		}
	    			// Rows run from Monday to Sunday after a week-number cell, so the first row of
	    			// a month is padded up to its starting weekday. Example: a month that starts
	    			// on Wednesday (4) gets two empty cells, for Monday and Tuesday.
	    			switch (c.get(Calendar.DAY_OF_WEEK)) {
					case Calendar.SUNDAY:
						this.almanaque +="<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td><td></td><td></td><td></td>";
						break;
					case Calendar.MONDAY:
						this.almanaque +="<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td>";
						break;
					case Calendar.TUESDAY:
						this.almanaque +="<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td>";
						break;
					case Calendar.WEDNESDAY:
						this.almanaque +="<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td>";
						break;
					case Calendar.THURSDAY:
						this.almanaque +="<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td>";
						break;
					case Calendar.FRIDAY:
						this.almanaque +="<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td><td></td>";
						break;
					case Calendar.SATURDAY:
						this.almanaque +="<tr><td align=\"right\" style=\"color:#FF8000;\">"+c.get(Calendar.WEEK_OF_YEAR)+"</td><td></td><td></td><td></td><td></td><td></td>";
						break;
					default:
						break;
	    			}
	        		oweek = c.get(Calendar.WEEK_OF_YEAR);
	        	}
	        	// The index is DAY_OF_YEAR minus 1, which for a leap year reaches 365, so the
	        	// arrays hold 366 entries. Only days that carry a festivity get a link, and the
	        	// link passes the date as yyyy-MM-dd, which ver() and premod() parse back.
	        	if (this.wfesta[c.get(Calendar.DAY_OF_YEAR)-1]!=0) {
	        		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        		this.almanaque +="<td bgcolor=\""+this.dcolor[c.get(Calendar.DAY_OF_YEAR)-1]+"\"  title = \""+this.dfesta[c.get(Calendar.DAY_OF_YEAR)-1]+"\" align=\"right\" "+"onclick=\"document.location.href = 'efestiuS?id="+sdf.format(c.getTime())+"'\" style=\"cursor:pointer\">"+c.get(Calendar.DAY_OF_MONTH)+"</td>";
	        		} else {
	        		this.almanaque +="<td align=\"right\">"+c.get(Calendar.DAY_OF_MONTH)+"</td>";
	        	}
	        	c.add(Calendar.DAY_OF_MONTH, 1);
	        }
			// After the loop c is 1 January of the next year, so this closes December with the
			// same padding rule used between months.
			switch (c.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				this.almanaque +="<td></td>";
				break;
			case Calendar.MONDAY:
				break;
			case Calendar.TUESDAY:
				this.almanaque +="<td></td><td></td><td></td><td></td><td></td><td></td>";
				break;
			case Calendar.WEDNESDAY:
				this.almanaque +="<td></td><td></td><td></td><td></td><td></td>";
				break;
			case Calendar.THURSDAY:
				this.almanaque +="<td></td><td></td><td></td><td></td>";
				break;
			case Calendar.FRIDAY:
				this.almanaque +="<td></td><td></td><td></td>";
				break;
			case Calendar.SATURDAY:
				this.almanaque +="<td></td><td></td>";
				break;
			default:
				break;
			}
			this.almanaque +="</tr>\n</table>\n";
         } catch(ParseException e) {
        	 e.printStackTrace();
         }
	
		return this.almanaque;
	}
	
	//information to preview whole list of days off selected
	public String preview() {
		this.workany=(Calendar)session.get("xworkany");
		this.setAny(this.workany.get(Calendar.YEAR));
		this.festesList=this.linkFestiu.list(this.getAny());
		for (int iter=0; iter<festesList.size(); iter++) {
			// Each row gets modify and delete links keyed by the start date in yyyy-MM-dd, which
			// is the key premod() and del() use.
			this.festesDisp.add(new FestiusTab(festesList.get(iter).getDataInici(),festesList.get(iter).getDataFi(),festesList.get(iter).getDTFestiu().getDescripcio(),"<a href=\"efestiuM?id="+festesList.get(iter).getDataInici().toString()+"\">"+getText("efestiu.label.upd")+"</a> | "+"<a href=\"efestiuD?id="+festesList.get(iter).getDataInici().toString()+"\">"+getText("efestiu.label.del")+"</a>"));
		}
		return SUCCESS;
	}
	
	//validation for add
	public Boolean validation() {
		if ( this.fdataini == null ) {
			this.addActionError(getText("efestiu.error.1"));
			return false;
		} else if ( this.fdatafin == null ) {
			this.addActionError(getText("efestiu.error.2"));
			return false;
		} else if (fdataini.after(fdatafin)){
			this.addActionError(getText("efestiu.error.3"));
			return false;
		} else if (linkFestiu.check(new java.sql.Date(this.fdataini.getTime()),new java.sql.Date(this.fdatafin.getTime())) != 0){
			this.addActionError(getText("efestiu.error.4"));
			return false;
		} else if ( this.ftfestiu==null || this.ftfestiu.equals("0")) {
			this.addActionError(getText("efestiu.error.5"));
			return false;
		}
		return true;
	}
	
	//validation for mod
	public Boolean validationMod() {
		if (this.fdataini == null) {
			this.addActionError(getText("efestiu.error.1"));
			return false;
		} else if (this.fdatafin == null) {
			this.addActionError(getText("efestiu.error.2"));
			return false;
		} else if (fdataini.after(fdatafin)){
			this.addActionError(getText("efestiu.error.3"));
			return false;
		} else if (linkFestiu.check(new java.sql.Date(this.fdataini.getTime()),new java.sql.Date(this.fdatafin.getTime())) != 1
				|| linkFestiu.find(new java.sql.Date(this.fdataini.getTime())) == null) {	// the one it overlaps must be itself
			this.addActionError(getText("efestiu.error.4"));
			return false;
		} else if ( this.ftfestiu==null || this.ftfestiu.equals("0")) {
			this.addActionError(getText("efestiu.error.5"));
			return false;
		}
		return true;
	}
}
