/*
 * Discovers the cameras known to the parent management server and turns the server's XML item tree
 * into discovery leaves and groups. getDiscoveryObjects connects synchronously and fetches the
 * camera tree. It then uses the hierarchy preference to choose either a flat list from one XPath
 * query or a recursive walk of nested Item elements. In that walk, processElement turns folders
 * into groups and everything else into camera leaves built by makeCamera. One XPath object per
 * extension is shared by every query here.
 */
package com.tridium.xprotect.camera;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.xprotect.datatypes.BXProtectItemHierarchy;
import com.tridium.xprotect.server.management.BXProtectManagementConnection;
import com.tridium.xprotect.server.management.BXProtectManagementServer;
import com.tridium.xprotect.server.recording.BXProtectRecordingServerId;

import javax.baja.nre.util.Array;
import javax.baja.sys.BComplex;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * BXProtectCameraDeviceExt is the camera device extension for a BXProtectManagementServer.
 *
 */
public class BXProtectCameraDeviceExt
  extends BCameraDeviceExt
{

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectCameraDeviceExt.class);

  /**
   * Both casts run before the try block, so wrong preference or parent types fail with
   * ClassCastException. Any failure while connecting or parsing is printed and rethrown as a
   * BajaRuntimeException naming the server.
   */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences p)
    throws Exception
  {
    BXProtectCameraDiscoveryPreferences dp = (BXProtectCameraDiscoveryPreferences) p;

    final BXProtectManagementServer server =
      ( BXProtectManagementServer ) this.getParent();

    BXProtectManagementConnection connection = server.getConnection();
    try
    {
      connection.tryConnectSync();
      // The flag passed is true only for the user-defined hierarchy, so the server is asked for
      // that tree in that one case.
      Element root = connection.getCameras( dp.getHierarchy().equals( BXProtectItemHierarchy.userDefined ) );
      if ( dp.getHierarchy().equals( BXProtectItemHierarchy.flatList ) )
      {
        return getCameraList( root );
      }
      else if ( dp.getHierarchy().equals( BXProtectItemHierarchy.userDefined ) )
      {
        Element[] top = getChildItems( root );
        // In the user-defined tree only the first top-level Item is descended into, and a root
        // without Item children yields an empty result.
        return top.length == 0 ? new BINDiscoveryObject[0] : getCameraGroups( top[0] );
      }
      // Reached for any hierarchy other than flat list or user-defined; the root's Item children
      // become the top level.
      return getCameraGroups( root );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
      throw new BajaRuntimeException( "Unable to discover cameras in " + server.getDisplayName
        ( null ), e );
    }
  }

  private BINDiscoveryObject[] getCameraList( Element root ) throws Exception
  {
    // Starts at the root's Item children and finds every nested FQID whose Kind is the camera kind
    // and whose FolderType is 0. It then steps up to the enclosing item, so all folder nesting is
    // flattened away.
    String expression = "Item/..//FQID[Kind/text()='" + KIND_CAMERA + "'][FolderType/text()='0']/..";
    NodeList nodes = ( NodeList ) xpath.compile( expression ).evaluate( root, XPathConstants.NODESET );

    Array<BINDiscoveryObject> objects = new Array<BINDiscoveryObject>( BINDiscoveryObject.class );

    // loop over the nodes returned in the NodeList selected by the xpath expression
    for ( int i = 0; i < nodes.getLength(); i++ )
    {
      Node n = nodes.item( i );
      if ( n instanceof Element )
      {
        objects.add( makeCamera( (Element) n ) );
      }
    }
    return objects.trim();

  }

  private BINDiscoveryObject[] getCameraGroups(Element root) throws XPathExpressionException
  {
    // Writes the whole fetched tree to standard output on every grouped discovery.
    dumpXml( root );

    Array<BINDiscoveryObject> objects = new Array<BINDiscoveryObject>( BINDiscoveryObject.class );

    Element[] items = getChildItems( root );
    for ( int i = 0; i < items.length; i++ )
    {
      objects.add( processElement( items[i] ) );
    }

    return objects.trim();
  }

  /**
   * Recursive: a folder becomes a BNDiscoveryGroup whose children are its own Item children
   * processed the same way, to any depth.
   */
  private BINDiscoveryObject processElement( Element element ) throws XPathExpressionException
  {
    String expression = "FQID/FolderType";

    Node n = ( Node ) xpath.compile( expression ).evaluate(  element, XPathConstants.NODE );

    // An item with no FolderType is treated as a camera, the same as FolderType 0.
    if( n == null || n.getTextContent().equals( "0" ) )
    {
      return makeCamera( element );
    }

    final BNDiscoveryGroup group = new BNDiscoveryGroup();
    group.setDescription ( xpath.compile( "Name/text()" ).evaluate( element ) );

    Element[] items = getChildItems( element );
    for ( int i = 0; i < items.length; i++ )
    {
      group.add( null, (BComplex) processElement( items[ i ] ) );
    }
    return group;
  }

  private BINDiscoveryObject makeCamera( Element element ) throws XPathExpressionException
  {
    String cameraName = xpath.compile( "Name/text()" ).evaluate( element );

    String serverIdType = xpath.compile( "FQID/ServerId/Type/text()" ).evaluate( element );
    String serverIdHostname = xpath.compile( "FQID/ServerId/Hostname/text()" ).evaluate( element );
    // number() yields NaN when the port is missing or not numeric, and the int cast below turns
    // NaN into 0.
    double serverIdPort = ( Double ) xpath.compile( "number(FQID/ServerId/Port/text())" ).evaluate( element,
      XPathConstants.NUMBER );
    String serverIdId = xpath.compile( "FQID/ServerId/Id/text()" ).evaluate( element );

    BXProtectRecordingServerId serverId = BXProtectRecordingServerId.make( serverIdType, serverIdHostname,
      (int) serverIdPort, serverIdId );

    String cameraId = xpath.compile(  "FQID/ObjectId/text()" ).evaluate( element );

    final BXProtectCameraDeviceId cameraDeviceId = new BXProtectCameraDeviceId();
    cameraDeviceId.setServerId( serverId );
    cameraDeviceId.setCameraId( cameraId );
    cameraDeviceId.setDescription( cameraName );

    BXProtectCameraDiscoveryLeaf leaf = new BXProtectCameraDiscoveryLeaf();
    leaf.setId( cameraDeviceId );
    leaf.setDiscoveryName( cameraName );
    return leaf;

  }

  /**
   * Keeps only direct children tagged Item, in document order, and skips text and whitespace
   * nodes.
   */
  private Element[] getChildItems( Element element )
  {
    NodeList nodes = element.getChildNodes();
    if( nodes.getLength() == 0 ) return new Element[0];
    Array<Element> items = new Array<Element>( Element.class );

    for ( int i = 0; i < nodes.getLength(); i++ )
    {
      Node n = nodes.item( i );
      if ( n instanceof Element )
      {
        Element e = ( Element ) n;
        if ( e.getTagName().equals( "Item" ) ) items.add( e );
      }
    }
    return items.trim();
  }

  // Prints the indented XML tree to standard output
  private static void dumpXml( Element element )
  {
    //set up a transformer
    try
    {
      TransformerFactory transfac = TransformerFactory.newInstance();
      Transformer trans = transfac.newTransformer();
      trans.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
      trans.setOutputProperty( OutputKeys.INDENT, "yes" );
      trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

      StreamResult result = new StreamResult( System.out );
      DOMSource source = new DOMSource( element );
      trans.transform( source, result );
    }
    catch ( TransformerException e )
    {
      e.printStackTrace();
    }
  }

  /**
   * Defaults to a flat-list hierarchy.
   */
  public static final Property discoveryPreferences = newProperty( 0,
    new BXProtectCameraDiscoveryPreferences(), null );


  /**
   * Kind value that marks an FQID as a camera in the flat-list query.
   */
  static final String KIND_CAMERA = "5135ba21-f1dc-4321-806a-6ce2017343c0";

  /**
   * Created once per instance and reused by every query in this class.
   */
  XPathFactory xPathfactory = XPathFactory.newInstance();

  XPath xpath = xPathfactory.newXPath();
}
