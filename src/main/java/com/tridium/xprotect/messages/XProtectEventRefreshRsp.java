/*
 * Turns the server's "alarms" reply into BVideoEvent objects and keeps a slice of them.
 * getEventsFor rereads the buffered stream and makes one off-normal custom event per alarm
 * element, timestamped by its start time, with the three raw times stored as facets.
 * fromInputStream then sorts the events by timestamp, oldest first, and keeps the requested number
 * from one end. getVideoEvents returns null until fromInputStream has run.
 */
package com.tridium.xprotect.messages;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.xprotect.util.XProtectTcpUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Comparator;

import javax.baja.nre.util.SortUtil;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLong;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;

public class XProtectEventRefreshRsp extends XProtectRsp
{
	public XProtectEventRefreshRsp(InputStream in) {this.in=in;}
	
	public void fromInputStream(int signedNumEvents) 
		throws Exception
	{
		// The sign picks the end and the magnitude the count. With 10 sorted events, 3 copies
		// indices 7 to 9 (the newest three) and -3 copies indices 0 to 2 (the oldest three).
		int numEvents = Math.abs(signedNumEvents);
		
		BVideoEvent[] events = getEventsFor(in);		
		SortUtil.sort(events, events, new Comparator()
		{
			public int compare(Object o1, Object o2) 
			{
				BVideoEvent ev1  = (BVideoEvent) o1;
				BVideoEvent ev2 = (BVideoEvent) o2;
				BAbsTime t1 = (BAbsTime) ev1.getTimestamp(); 
				BAbsTime t2 = (BAbsTime)ev2.getTimestamp();
				return t1.compareTo(t2);				 
			}
		});		
		// When no more than numEvents came back, the whole sorted array is kept. A count of 0
		// therefore throws only if at least one event arrived.
		if (events.length > numEvents)
		{		
			if (signedNumEvents > 0)
			{
				//For a positive number of events, take events off the end of the array and return
				videoEvents = new BVideoEvent[signedNumEvents];
				System.arraycopy(events, events.length - signedNumEvents, videoEvents, 0, signedNumEvents);
			}				
			else 
				if (signedNumEvents < 0)//Negative number of events means take the top numEvents events from the array
				{
					videoEvents = new BVideoEvent[numEvents];
					System.arraycopy(events, 0, videoEvents, 0, numEvents);
				}	
				else
				{
					//Should never get here...Negative and positive number of videoEvents only
					throw new IllegalStateException("Assummed that numEvents would not be = 0. ");
				}
		}
		else
		{
			videoEvents = events;
		}									
	}		
	
	public Object getTag()
	{
		return XProtectEventRefreshReq.EVENT_REFRESH_OBJ;
	}
	
	public BVideoEvent[] getVideoEvents()
	{
		return videoEvents;
	}
	
	protected int numEvents;
	protected BVideoEvent[] videoEvents;
	
	public BVideoEvent[] getEventsFor(InputStream  in) 
		throws Exception
	{	
		// The reset returns the stream to its mark so it is parsed from there again. A failed read
		// is only printed and leaves bis null.
		in.reset();
		byte[] content = new byte[in.available()];
		ByteArrayInputStream bis = null;
		try {
			in.read(content);
			bis = new ByteArrayInputStream(content);			
		} catch (Exception ex) { 
			ex.printStackTrace();
		}
		XElem root = XProtectTcpUtil.getMilestoneMethodResponseElem(bis);
		String methodname = XProtectTcpUtil.getText(root,"methodname"); 
				
		if(methodname.length()>0) {
			if("alarms".equals(methodname)) {	
				XElem alarms=XProtectTcpUtil.getElem(root,"alarms");
				XElem[] alarmElems=alarms.elems("alarm");

				// A reply with no alarm elements gives an empty array rather than null.
				if((alarmElems!=null) && (alarmElems.length!=0)) {
					BVideoEvent[] events = new BVideoEvent[alarmElems.length];
					for(int i=0; i<alarmElems.length; i++) {
						events[i]=BVideoEvent.makeOffNormalEvent();
						events[i].setDescription("MilestoneRecording");
						events[i].setEventType(BVideoEventTypesEnum.customEvent);						
						
						// If any of the three times is missing or unreadable, the error is only
						// printed. Because the setters come after all three reads, that event
						// keeps the timestamp makeOffNormalEvent gave it and gets no metadata
						// facets.
						try {
							long startTime=alarmElems[i].getl("startTime");	
							long alarmTime=alarmElems[i].getl("alarmTime");	
							long endTime=alarmElems[i].getl("endTime");	
							
							events[i].setTimestamp(BAbsTime.make(startTime));
							events[i].setMetaData(BFacets.make("milestoneStartTime",BLong.make(startTime),"milestoneAlarmTime",BLong.make(alarmTime),"milestoneEndTime",BLong.make(endTime)));
						} catch (XException e) {
							e.printStackTrace();
						}
					}
					return events;
				} else return new BVideoEvent[0];
			} else {
				throw new Exception("<methodname>...</methodname> text = "+methodname+" expected \"getalarmsaround\"");
			}
		} else { throw new Exception("No <methodname>...</methodname> in reply.");}   
	}	
	
	InputStream in;
}
