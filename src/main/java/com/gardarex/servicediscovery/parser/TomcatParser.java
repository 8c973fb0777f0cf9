package com.gardarex.servicediscovery.parser;
import com.jcraft.jsch.*; import com.gardarex.servicediscovery.vo.*;
public class TomcatParser { public TomcatParser(ChannelSftp c, Session s, String p){}
public TomcatServerVO processDocument(String x){return null;} }
