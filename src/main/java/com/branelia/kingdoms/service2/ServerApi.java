/*
 * Most methods here turn one game action into a single server round trip: they build a request
 * from their arguments, create an empty response of the matching type, pass both to the shared
 * NetworkClient through send, and then return either the whole response or only the value read
 * from it. connect opens the socket and stores the session id and key, but only while the client
 * reports itself disconnected, and it returns the same singleton every time. Some calls do more
 * once send returns: they write results into GameState, DataCache or UserPrefs, or they chain
 * further calls, as refreshAccount does with syncTime and fetchBattles does with fetchInBatches
 * and the config store. Apart from the timeout retry in connect, no method catches the
 * GameException from send, so the follow-up steps run only after send has returned.
 */
package com.branelia.kingdoms.service2;

import com.branelia.kingdoms.data.UserPrefs;
import com.branelia.kingdoms.cache.DataCache;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.ItemInfo;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.cache2.MachinePlayResult;
import com.branelia.kingdoms.cache2.MapInfo;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.cache2.Profile;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.message.AccountResponse;
import com.branelia.kingdoms.message.AddFriendRequest;
import com.branelia.kingdoms.message.AddFriendResponse;
import com.branelia.kingdoms.message.CancelItemRequest;
import com.branelia.kingdoms.message.InviteToGuildRequest;
import com.branelia.kingdoms.message.AddFavoriteFiefRequest;
import com.branelia.kingdoms.message.CountItemsRequest;
import com.branelia.kingdoms.message.CountItemsResponse;
import com.branelia.kingdoms.message.DevourRequest;
import com.branelia.kingdoms.message.DevourResult;
import com.branelia.kingdoms.message.DiscardRequest;
import com.branelia.kingdoms.message.QuitGuildRequest;
import com.branelia.kingdoms.message.EmptyResponse;
import com.branelia.kingdoms.message.EnrichItemsRequest;
import com.branelia.kingdoms.message.EnrichItemsResponse;
import com.branelia.kingdoms.message.SpeedUpRequest;
import com.branelia.kingdoms.message.SpeedUpResponse;
import com.branelia.kingdoms.message.FetchAllRequest;
import com.branelia.kingdoms.message.FetchAllResponse;
import com.branelia.kingdoms.message.FetchArmiesRequest;
import com.branelia.kingdoms.message.FetchArmiesResponse;
import com.branelia.kingdoms.message.JoinBattleRequest;
import com.branelia.kingdoms.message.JoinBattleResponse;
import com.branelia.kingdoms.message.ReinforceRequest;
import com.branelia.kingdoms.message.ReinforceResponse;
import com.branelia.kingdoms.message.FetchSnapshotRequest;
import com.branelia.kingdoms.message.FetchSnapshotResponse;
import com.branelia.kingdoms.message.DeployToDungeonRequest;
import com.branelia.kingdoms.message.DeployToDungeonResponse;
import com.branelia.kingdoms.message.MoveTroopsFromFiefRequest;
import com.branelia.kingdoms.message.MoveTroopsFromFiefResponse;
import com.branelia.kingdoms.message.HarvestFiefRequest;
import com.branelia.kingdoms.message.HarvestFiefResponse;
import com.branelia.kingdoms.message.FetchPlayerFiefIdsRequest;
import com.branelia.kingdoms.message.FetchPlayerFiefIdsResponse;
import com.branelia.kingdoms.message.BindAccountRequest;
import com.branelia.kingdoms.message.BindAccountResponse;
import com.branelia.kingdoms.message.SendChatMessageRequest;
import com.branelia.kingdoms.message.SendChatMessageResponse;
import com.branelia.kingdoms.message.FetchByNameRequest;
import com.branelia.kingdoms.message.FetchByNameResponse;
import com.branelia.kingdoms.message.FetchByNamesRequest;
import com.branelia.kingdoms.message.FetchByNamesResponse;
import com.branelia.kingdoms.message.FetchByTextRequest;
import com.branelia.kingdoms.message.FetchByTextResponse;
import com.branelia.kingdoms.message.FetchPlayerFiefsRequest;
import com.branelia.kingdoms.message.FetchPlayerFiefsResponse;
import com.branelia.kingdoms.message.FetchCityRequest;
import com.branelia.kingdoms.message.FetchCityResponse;
import com.branelia.kingdoms.message.SaveGuideFlagsRequest;
import com.branelia.kingdoms.message.SaveGuideFlagsResponse;
import com.branelia.kingdoms.message.FetchDetailRequest;
import com.branelia.kingdoms.message.FetchDetailResponse;
import com.branelia.kingdoms.message.BuyItemRequest;
import com.branelia.kingdoms.message.BuyItemResponse;
import com.branelia.kingdoms.message.FetchBattlesRequest;
import com.branelia.kingdoms.message.FetchBattlesResponse;
import com.branelia.kingdoms.message.LocateCityRequest;
import com.branelia.kingdoms.message.LocateCityResponse;
import com.branelia.kingdoms.message.FetchGuildDataRequest;
import com.branelia.kingdoms.message.FetchGuildDataResponse;
import com.branelia.kingdoms.message.FetchGridRequest;
import com.branelia.kingdoms.message.FetchGridResponse;
import com.branelia.kingdoms.message.FetchHeroRequest;
import com.branelia.kingdoms.message.FetchHeroResponse;
import com.branelia.kingdoms.message.FetchBattleLogsRequest;
import com.branelia.kingdoms.message.FetchBattleLogsResponse;
import com.branelia.kingdoms.message.FetchHomeRequest;
import com.branelia.kingdoms.message.FetchHomeResponse;
import com.branelia.kingdoms.message.FetchGuildRequest;
import com.branelia.kingdoms.message.FetchGuildResponse;
import com.branelia.kingdoms.message.FetchIndexedRequest;
import com.branelia.kingdoms.message.FetchIndexedResponse;
import com.branelia.kingdoms.message.HarvestBuildingRequest;
import com.branelia.kingdoms.message.HarvestBuildingResponse;
import com.branelia.kingdoms.message.FetchLayoutRequest;
import com.branelia.kingdoms.message.FetchLayoutResponse;
import com.branelia.kingdoms.message.FetchLevelRequest;
import com.branelia.kingdoms.message.FetchLevelResponse;
import com.branelia.kingdoms.message.FetchPlayerHeroesRequest;
import com.branelia.kingdoms.message.FetchPlayerHeroesResponse;
import com.branelia.kingdoms.message.FetchPlayerConfigsRequest;
import com.branelia.kingdoms.message.FetchPlayerConfigsResponse;
import com.branelia.kingdoms.message.FetchMailRequest;
import com.branelia.kingdoms.message.FetchMailResponse;
import com.branelia.kingdoms.message.FetchPlayersRequest;
import com.branelia.kingdoms.message.FetchPlayersResponse;
import com.branelia.kingdoms.message.FetchMapRequest;
import com.branelia.kingdoms.message.FetchMapResponse;
import com.branelia.kingdoms.message.FetchMaxLevelRequest;
import com.branelia.kingdoms.message.FetchMaxLevelResponse;
import com.branelia.kingdoms.message.FetchMessagesRequest;
import com.branelia.kingdoms.message.FetchMessagesResponse;
import com.branelia.kingdoms.message.FetchFatSheepRequest;
import com.branelia.kingdoms.message.FetchFatSheepResponse;
import com.branelia.kingdoms.message.FetchNotesRequest;
import com.branelia.kingdoms.message.FetchNotesResponse;
import com.branelia.kingdoms.message.BuildInCityRequest;
import com.branelia.kingdoms.message.BuildInCityResponse;
import com.branelia.kingdoms.message.FetchGambleWinsRequest;
import com.branelia.kingdoms.message.FetchGambleWinsResponse;
import com.branelia.kingdoms.message.FetchOwnerRequest;
import com.branelia.kingdoms.message.FetchOwnerResponse;
import com.branelia.kingdoms.message.FetchPageRequest;
import com.branelia.kingdoms.message.FetchPageResponse;
import com.branelia.kingdoms.message.FetchPairsRequest;
import com.branelia.kingdoms.message.FetchPairsResponse;
import com.branelia.kingdoms.message.FetchProfileCardRequest;
import com.branelia.kingdoms.message.FetchProfileCardResponse;
import com.branelia.kingdoms.message.FetchProfileRequest;
import com.branelia.kingdoms.message.FetchProfileResponse;
import com.branelia.kingdoms.message.FetchRangeRequest;
import com.branelia.kingdoms.message.FetchRangeResponse;
import com.branelia.kingdoms.message.FetchRankRequest;
import com.branelia.kingdoms.message.FetchRankResponse;
import com.branelia.kingdoms.message.FetchGuildListRequest;
import com.branelia.kingdoms.message.FetchGuildListResponse;
import com.branelia.kingdoms.message.FinishQuestRequest;
import com.branelia.kingdoms.message.FinishQuestResponse;
import com.branelia.kingdoms.message.DrawCardRequest;
import com.branelia.kingdoms.message.DrawCardResponse;
import com.branelia.kingdoms.message.FetchOwnGuildRequest;
import com.branelia.kingdoms.message.FetchOwnGuildResponse;
import com.branelia.kingdoms.message.FetchBattleRequest;
import com.branelia.kingdoms.message.FetchBattleResponse;
import com.branelia.kingdoms.message.FetchSetupRequest;
import com.branelia.kingdoms.message.FetchSetupResponse;
import com.branelia.kingdoms.message.BreakGeneralRequest;
import com.branelia.kingdoms.message.BreakGeneralResponse;
import com.branelia.kingdoms.message.FetchSkillRequest;
import com.branelia.kingdoms.message.FetchSkillResponse;
import com.branelia.kingdoms.message.LearnSkillRequest;
import com.branelia.kingdoms.message.LearnSkillResponse;
import com.branelia.kingdoms.message.SearchPlayersRequest;
import com.branelia.kingdoms.message.SearchPlayersResponse;
import com.branelia.kingdoms.message.EvolveHeroRequest;
import com.branelia.kingdoms.message.EvolveHeroResponse;
import com.branelia.kingdoms.message.FetchStatusRequest;
import com.branelia.kingdoms.message.FetchStatusResponse;
import com.branelia.kingdoms.message.BuildOnFiefRequest;
import com.branelia.kingdoms.message.BuildOnFiefResponse;
import com.branelia.kingdoms.message.AttackRequest;
import com.branelia.kingdoms.message.AttackResponse;
import com.branelia.kingdoms.message.StrengthenHeroRequest;
import com.branelia.kingdoms.message.StrengthenHeroResponse;
import com.branelia.kingdoms.message.FetchVisibleRequest;
import com.branelia.kingdoms.message.FetchVisibleResponse;
import com.branelia.kingdoms.message.FetchWorldRequest;
import com.branelia.kingdoms.message.FetchWorldResponse;
import com.branelia.kingdoms.message.GambleRequest;
import com.branelia.kingdoms.message.GambleResp;
import com.branelia.kingdoms.message.GuestLoginRequest;
import com.branelia.kingdoms.message.LoginByCodeRequest;
import com.branelia.kingdoms.message.LoginRequest;
import com.branelia.kingdoms.message.QueryRequest;
import com.branelia.kingdoms.message.QueryResponse;
import com.branelia.kingdoms.message.RecruitGeneralRequest;
import com.branelia.kingdoms.message.RefreshAccountRequest;
import com.branelia.kingdoms.message.RefreshAccountResponse;
import com.branelia.kingdoms.message.RemoveItemRequest;
import com.branelia.kingdoms.message.RemoveFavoriteFiefRequest;
import com.branelia.kingdoms.message.SaveAccountRequest;
import com.branelia.kingdoms.message.AddToBlackListRequest;
import com.branelia.kingdoms.message.SendBatchRequest;
import com.branelia.kingdoms.message.SendSmsCodeRequest;
import com.branelia.kingdoms.message.ForgetSkillRequest;
import com.branelia.kingdoms.message.SaveGuildInfoRequest;
import com.branelia.kingdoms.message.SaveGuildInfoResponse;
import com.branelia.kingdoms.message.CancelGuildInviteRequest;
import com.branelia.kingdoms.message.SyncTimeRequest;
import com.branelia.kingdoms.message.SyncTimeResponse;
import com.branelia.kingdoms.message.TrayRequest;
import com.branelia.kingdoms.message.TrayResponse;
import com.branelia.kingdoms.message.AnswerGuildInviteRequest;
import com.branelia.kingdoms.message.RefillStaminaRequest;
import com.branelia.kingdoms.message.OpenSessionRequest;
import com.branelia.kingdoms.message.OpenSessionResponse;
import com.branelia.kingdoms.net.NetworkClient;
import com.branelia.kingdoms.protocol.DataType;
import com.branelia.kingdoms.protocol.DrawResult;
import com.branelia.kingdoms.protocol.Entry;
import com.branelia.kingdoms.protocol.MessageType;
import com.branelia.kingdoms.protocol.ProfileCard;
import com.branelia.kingdoms.protocol.Query;
import com.branelia.kingdoms.protocol.RecruitResult;
import com.branelia.kingdoms.protocol.StaticGuildDataType;
import com.branelia.kingdoms.settings.GameConfig;

import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is final and its constructor is private, so the eagerly built instance field is the
 * only ServerApi. Callers get it from connect, and every instance method sends through
 * instance.client, which is this same object's client.
 */
public final class ServerApi {
	/**
	 * Created during class initialization, so connect never has to create or null-check the
	 * instance. Its lock only guards opening the session.
	 */
	private static final ServerApi instance = new ServerApi();
	/**
	 * The shared client comes from NetworkClient.getInstance(). It holds the socket, the address
	 * and the session, and every request in this class goes through it.
	 */
	private NetworkClient client = NetworkClient.getInstance();

	private ServerApi(){}

	/**
	 * Synchronized on the class, so two threads that both find the client disconnected cannot both
	 * open it and run the handshake. If the first OpenSessionRequest fails with a GameException
	 * whose cause is a SocketTimeoutException, the request is retried once. That retry is outside
	 * the try, so a second failure propagates to the caller. Any other GameException is rethrown
	 * unchanged. When the client is already connected, nothing is sent and the singleton is
	 * returned directly.
	 */
	public static synchronized ServerApi connect() throws GameException {
		ServerApi api = instance;

		if(api.client.isDisconnected()){  //第一次才有
			api.client.open();

			// One response object serves both attempts. The retry sends into the same object, and
			// the session is read from it only after a send has returned normally.
			OpenSessionResponse response = new OpenSessionResponse();
			try{
				api.client.send(new OpenSessionRequest(), response);
				// The id and key are set on the client only after send returns, so a failed
				// handshake stores no session through this method.
				api.client.setSession(response.getSessionId(), response.getSessionKey());
			}catch(GameException e){
				// Only a timeout carried as the cause qualifies for the retry. A GameException
				// with no cause, or with any other cause, goes to the else branch and is rethrown.
				if(e.getCause() != null && e.getCause() instanceof SocketTimeoutException){
				
					// The timed-out socket is released and recreated before the second
					// OpenSessionRequest, so the retry does not reuse it.
					api.client.resetSocket();  //需要释放，并重新创建socket

					api.client.send(new OpenSessionRequest(), response);  //再请求
					api.client.setSession(response.getSessionId(), response.getSessionKey());
				}else{
					throw e;
				}
			}	
		}
		
		return instance;
	}
	
	/**
	 * A plain pass-through. The three arguments go into the request in the same order, and the
	 * whole response is returned for the caller to read.
	 */
	public final FetchRangeResponse fetchRange(long arg0, int arg1, int arg2) throws GameException {
		FetchRangeRequest req = new FetchRangeRequest(arg0, arg1, arg2);
		FetchRangeResponse rsp = new FetchRangeResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The message type, account, mode and extra value go to the request in the same order. The
	 * full BindAccountResponse is returned, so the caller reads the outcome from it.
	 */
	public final BindAccountResponse bindAccount(MessageType type, String account, int mode, int extra)
			throws GameException {
		BindAccountRequest req = new BindAccountRequest(type, account,
				mode, extra);
		BindAccountResponse rsp = new BindAccountResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The three strings are passed through unchanged and are not checked here for null or blank
	 * values.
	 */
	public final FetchByNamesResponse fetchByNames(String arg0, String arg1, String arg2)
			throws GameException {
		FetchByNamesRequest req = new FetchByNamesRequest(arg0, arg1, arg2);
		FetchByNamesResponse rsp = new FetchByNamesResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Both raw lists go to the request as given. Nothing here checks their sizes against each
	 * other, and empty lists are still sent.
	 */
	public final FetchPairsResponse fetchPairs(List arg0, List arg1) throws GameException {
		FetchPairsRequest req = new FetchPairsRequest(arg0, arg1);
		FetchPairsResponse rsp = new FetchPairsResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The arguments go to the request in the same order they arrive. moveTroopsFrom, which takes
	 * the same parameters, reorders them.
	 */
	public final ReinforceResponse reinforce(long armyId, int type, List troops, long heroId)
			throws GameException {
		ReinforceRequest req = new ReinforceRequest(armyId, type, troops, heroId);
		ReinforceResponse rsp = new ReinforceResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Sends a single string and returns the whole response. No null or blank check is made before
	 * sending.
	 */
	public final FetchByNameResponse fetchByName(String arg0) throws GameException {
		FetchByNameRequest req = new FetchByNameRequest(arg0);
		FetchByNameResponse rsp = new FetchByNameResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * familyId, name, rank and notice are sent together in one request, so the whole guild info is
	 * saved in a single round trip.
	 */
	public final SaveGuildInfoResponse saveGuildInfo(int familyId, String name, int rank, String notice)
			throws GameException {
		SaveGuildInfoRequest req = new SaveGuildInfoRequest(familyId, name, rank, notice);
		SaveGuildInfoResponse rsp = new SaveGuildInfoResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * DevourResult is used directly as the response object and is returned as is. devourIds is
	 * sent as given; nothing here checks it for emptiness or for heroId appearing in it.
	 */
	public final DevourResult devourHeroes(long heroId, List devourIds)
			throws GameException {
		DevourRequest req = new DevourRequest(heroId, devourIds);
		DevourResult rsp = new DevourResult();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Delegates to fetchPage with 0 as the fourth request field. For example, fetchWithDefault(2,
	 * 5L, 20) sends the same request as fetchPage(2, 5L, 20, 0).
	 */
	public final FetchPageResponse fetchWithDefault(int arg0, long arg1, int arg2)
			throws GameException {
		return this.fetchPage(arg0, arg1, arg2, 0);
	}

	/**
	 * The four arguments keep their order in the request. Callers that do not need the last field
	 * can use fetchWithDefault, which fixes it at 0.
	 */
	public final FetchPageResponse fetchPage(int arg0, long arg1, int arg2, int arg3)
			throws GameException {
		FetchPageRequest req = new FetchPageRequest(arg0, arg1, arg2, arg3);
		FetchPageResponse rsp = new FetchPageResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Wraps a prepared Query object in a QueryRequest, so the caller builds the whole query and
	 * this method only carries it.
	 */
	public final QueryResponse fetchByRequest(Query query) throws GameException {
		QueryRequest req = new QueryRequest(query);
		QueryResponse rsp = new QueryResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The four ints go to the grid request in the order received. No range checks are made here,
	 * so out-of-range values are sent unchanged.
	 */
	public final FetchGridResponse fetchGrid(int arg0, int arg1, int arg2, int arg3)
			throws GameException {
		FetchGridRequest req = new FetchGridRequest(arg0, arg1, arg2, arg3);
		FetchGridResponse rsp = new FetchGridResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Sends only the hero id. The caller reads the outcome from the returned response; no local
	 * cache is touched.
	 */
	public final BreakGeneralResponse breakGeneral(long heroId) throws GameException {
		BreakGeneralRequest req = new BreakGeneralRequest(heroId);
		BreakGeneralResponse rsp = new BreakGeneralResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The StaticGuildDataType chooses which guild data the request covers. The id, lastId and
	 * pageSize are passed through as given.
	 */
	public final FetchGuildDataResponse fetchGuildData(StaticGuildDataType type, int guildId, long lastId, int pageSize) throws GameException {
		FetchGuildDataRequest req = new FetchGuildDataRequest(type, guildId, lastId, pageSize);
		FetchGuildDataResponse rsp = new FetchGuildDataResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The DataType value goes into a TrayRequest together with the two numbers. The TrayResponse
	 * is returned whole.
	 */
	public final TrayResponse fetchWith(DataType type, long arg1, int arg2) throws GameException {
		TrayRequest req = new TrayRequest(type, arg1, arg2);
		TrayResponse rsp = new TrayResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Note the argument types: two ints followed by a long, passed in that order.
	 */
	public final FetchIndexedResponse fetchIndexed(int arg0, int arg1, long arg2) throws GameException {
		FetchIndexedRequest req = new FetchIndexedRequest(arg0, arg1, arg2);
		FetchIndexedResponse rsp = new FetchIndexedResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * After the request succeeds, the hero state from the response is written into
	 * GameState.heroCache under heroId. If send throws, the cache is left unchanged.
	 */
	public final DeployToDungeonResponse deployToDungeon(int heroId, int battleId, int slot, long arg3,
			List troops, int cost, int max) throws GameException {
		DeployToDungeonRequest req = new DeployToDungeonRequest(heroId, battleId, slot, arg3, troops, cost, max);
		DeployToDungeonResponse rsp = new DeployToDungeonResponse();
		instance.client.send(req, rsp);

		GameState.heroCache.addOrMerge(rsp.getHeroState());
		return rsp;
	}

	/**
	 * All six arguments go to AttackRequest in the same order. Unlike joinBattle, the army is
	 * given here as an id rather than an Army object.
	 */
	public final AttackResponse attack(int targetId, long armyId, int type, int battleState,
			List troops, long heroId) throws GameException {
		AttackRequest req = new AttackRequest(targetId, armyId, type, battleState, troops, heroId);
		AttackResponse rsp = new AttackResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * army must be non-null. Both its id and its type are read from it, and the type goes in as
	 * the request's third field, between type and mode.
	 */
	public final JoinBattleResponse joinBattle(Army army, int type, int mode, List troops, long heroId)
			throws GameException {
		JoinBattleRequest req = new JoinBattleRequest(army.getArmyId(), type, army.getTroopInfo().getType(), mode, troops, heroId);
		JoinBattleResponse rsp = new JoinBattleResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Only the NameTable from the response is returned. The rest of SaveGuideFlagsResponse is
	 * discarded.
	 */
	public final NameTable saveGuideFlags(int channel, long guideFlags) throws GameException {
		SaveGuideFlagsRequest req = new SaveGuideFlagsRequest(channel, guideFlags);
		SaveGuideFlagsResponse rsp = new SaveGuideFlagsResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}
	
	/**
	 * Like saveGuideFlags, this returns only the response's result table.
	 */
	public final NameTable fetchOwner(long arg0, int arg1) throws GameException {
		FetchOwnerRequest req = new FetchOwnerRequest(arg0, arg1);
		FetchOwnerResponse rsp = new FetchOwnerResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * building must be non-null. A null army is sent as army id 0. The response's building state
	 * overwrites building's state, so the response must carry building info.
	 */
	public final NameTable speedUp(Building building, Army army)
			throws GameException {
		SpeedUpRequest req = new SpeedUpRequest(
				building.getBuildingId(), army == null ? 0 : army.getArmyId());
		SpeedUpResponse rsp = new SpeedUpResponse();
		instance.client.send(req, rsp);
		// Only the effects are copied from the returned building info onto building. If send
		// throws, this line is never reached and building keeps its previous effects.
		building.setEffects(rsp.getBuildingInfo().getEffects());
		return rsp.getResult();
	}

	/**
	 * Returns the Account read from the AccountResponse. Unlike createRole, nothing is written to
	 * UserPrefs here.
	 */
	public final Account login(int arg0, int arg1, String arg2)
			throws GameException {
		LoginRequest req = new LoginRequest(arg0, arg1, arg2);
		AccountResponse rsp = new AccountResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * player is handed both to the request and to the response constructor. After the account is
	 * read, the clock is synced using GameConfig.appVersion and GameConfig.bindChannel. If that
	 * sync throws, the exception propagates and the refreshed account is never returned.
	 */
	public final Account refreshAccount(Account player)
			throws GameException {
		RefreshAccountRequest req = new RefreshAccountRequest(player);
		RefreshAccountResponse rsp = new RefreshAccountResponse(player);
		instance.client.send(req, rsp);
		Account data = rsp.getResult();
		//同步时间
		instance.syncTime(GameConfig.appVersion, GameConfig.bindChannel);
		
		return data;
	}

	/**
	 * Sends a LoginByCodeRequest built from name, type and regionId. The resulting account is
	 * passed to UserPrefs.saveUser before it is returned; a send failure skips the save.
	 */
	public final Account createRole(String name, int type, int regionId)
			throws GameException {
		LoginByCodeRequest req = new LoginByCodeRequest(name, type, regionId);
		AccountResponse rsp = new AccountResponse();
		instance.client.send(req, rsp);
		
		UserPrefs.saveUser(rsp.getResult());
		
		return rsp.getResult();
	}

	/**
	 * Returns only the list from the response. The userId and the second list are passed through
	 * unchanged.
	 */
	public final List fetchHeroesOf(int userId, List arg1) throws GameException {
		FetchPlayerHeroesRequest req = new FetchPlayerHeroesRequest(userId, arg1);
		FetchPlayerHeroesResponse rsp = new FetchPlayerHeroesResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * The page data, values and notes go into one request, and only the result list comes back.
	 */
	public final List searchPlayers(PageData page, List values, List notes)
			throws GameException {
		SearchPlayersRequest req = new SearchPlayersRequest(page, values, notes);
		SearchPlayersResponse rsp = new SearchPlayersResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Wraps the single id in a one-element list, so the int is boxed to Integer. Success is judged
	 * by the failed-id list. A null or empty list counts as success. Any entry makes this method
	 * throw a GameException with a user-facing retry message, even though send itself returned
	 * normally.
	 */
	public final void addFriend(int userId) throws GameException {
		List idList = new ArrayList(1);
		idList.add(userId);
		
		AddFriendRequest req = new AddFriendRequest(idList);
		AddFriendResponse rsp = new AddFriendResponse();
		instance.client.send(req, rsp);
		
		List failList = rsp.getFailedIds();
		if(failList != null && failList.size() > 0){
			throw new GameException("添加失败，请重试");
		}
		
	}

	/**
	 * The server time is treated as seconds and the local clock as milliseconds. The server time
	 * is a long, so the product is computed in long arithmetic. For example, a
	 * server time of 1000 s against a local 999500 ms gives an offset of 500 ms.
	 */
	public final void syncTime(int arg0, int arg1) throws GameException {
		SyncTimeRequest req = new SyncTimeRequest(arg0, arg1);
		SyncTimeResponse rsp = new SyncTimeResponse();
		instance.client.send(req, rsp);
		GameConfig.serverTimeOffset = rsp.getServerTime() * 1000 - System.currentTimeMillis();
	}

	/**
	 * Only an EmptyResponse is expected, so the outcome is known only from whether send throws.
	 */
	public final void addToBlackList(long userId, long playerId, int mode)
			throws GameException {
		AddToBlackListRequest req = new AddToBlackListRequest(userId, playerId, mode);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}
	
	/**
	 * Like addToBlackList, this returns nothing, and a failure shows up only as a GameException
	 * from send.
	 */
	public final void sendSmsCode(MessageType type, String account)
			throws GameException {
		SendSmsCodeRequest req = new SendSmsCodeRequest(type, account);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}
	
	/**
	 * Static, so it can be called before connect has returned the instance. It only changes the
	 * shared client's address and does not open, close or reset the connection here.
	 */
	public static final void setServerAddress(InetAddress address){
		instance.client.setAddress(address);
	}
	
	/**
	 * The data list is sent as given in one request. No splitting is done, unlike fetchInBatches.
	 */
	public final void sendBatch(List data) throws GameException {
		SendBatchRequest req = new SendBatchRequest(data);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}
	
	/**
	 * Returns the whole status response. The long and the int are passed through in order.
	 */
	public final FetchStatusResponse fetchStatus(long arg0, int arg1)
			throws GameException {
		FetchStatusRequest req = new FetchStatusRequest(arg0, arg1);
		FetchStatusResponse rsp = new FetchStatusResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Like deployToDungeon, it merges the hero state from the response into GameState.heroCache
	 * once send returns, before the response is returned. A failed send leaves the cache
	 * unchanged.
	 */
	public final FetchLayoutResponse fetchLayout(int heroId, int arg1, int arg2,
			int arg3) throws GameException {
		FetchLayoutRequest req = new FetchLayoutRequest(heroId, arg1, arg2, arg3);
		FetchLayoutResponse rsp = new FetchLayoutResponse();
		instance.client.send(req, rsp);

		GameState.heroCache.addOrMerge(rsp.getHeroState());
		return rsp;
	}

	public final FetchByTextResponse fetchByText(int arg0, int arg1, String arg2)
			throws GameException {
		FetchByTextRequest req = new FetchByTextRequest(arg0, arg1, arg2);
		FetchByTextResponse rsp = new FetchByTextResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The hero, slot and skill ids are passed through. The cache is not touched; forgetSkill is
	 * the matching call for a slot.
	 */
	public final LearnSkillResponse learnSkill(long heroId, int slotId, int skillId)
			throws GameException {
		LearnSkillRequest req = new LearnSkillRequest(heroId, slotId, skillId);
		LearnSkillResponse rsp = new LearnSkillResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Sends only the quest id and returns the full response for the caller to read any rewards or
	 * state from.
	 */
	public final FinishQuestResponse finishQuest(long questId) throws GameException {
		FinishQuestRequest req = new FinishQuestRequest(questId);
		FinishQuestResponse rsp = new FinishQuestResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	public final MoveTroopsFromFiefResponse moveTroopsFrom(long armyId, int type, List troops, long heroId)
			throws GameException {
		// The request takes the list before the int. The order is armyId, troops, type, heroId, which is
		// not this method's parameter order.
		MoveTroopsFromFiefRequest req = new MoveTroopsFromFiefRequest(armyId, troops, type, heroId);
		MoveTroopsFromFiefResponse rsp = new MoveTroopsFromFiefResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Two ints followed by a long, passed in that order, with the full response returned.
	 */
	public final FetchLevelResponse fetchLevel(int arg0, int arg1, long arg2)
			throws GameException {
		FetchLevelRequest req = new FetchLevelRequest(arg0, arg1, arg2);
		FetchLevelResponse rsp = new FetchLevelResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * flags is sent with bits 0xc set. For example, 1 goes out as 13, and a value that already has
	 * both bits is unchanged.
	 */
	public final MapInfo fetchMap(int cityId, long flags)
			throws GameException {
		FetchMapRequest req = new FetchMapRequest(
				cityId, 0xcL | flags);
		FetchMapResponse rsp = new FetchMapResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Only the NameTable result is returned from this one-id request.
	 */
	public final NameTable fetchDetail(int arg0) throws GameException {
		FetchDetailRequest req = new FetchDetailRequest(arg0);
		FetchDetailResponse rsp = new FetchDetailResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * itemId and amount are not checked here, so a zero or negative amount is sent unchanged. Only
	 * the result table is returned.
	 */
	public final NameTable buyItem(int itemId, int amount)
			throws GameException {
		BuyItemRequest req = new BuyItemRequest(itemId, amount);
		BuyItemResponse rsp = new BuyItemResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Always sends, even for a null or empty ids list. fetchPlayersUnlessEmpty skips the round
	 * trip in that case.
	 */
	public final List fetchPlayers(List ids) throws GameException {
		FetchPlayersRequest req = new FetchPlayersRequest(ids);
		FetchPlayersResponse rsp = new FetchPlayersResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Precondition: GameState.playerData is non-null, since its user id is read. The stored
	 * account counts as a match only when it exists and has the same user id. In that case its
	 * name is copied into playerData and refreshAccount runs, and the refreshed Account it returns
	 * is discarded. A missing stored account or a different id throws a GameException with a
	 * wrong-credentials message and sends nothing.
	 */
	public final void verifyAccount() throws GameException {
		Account lastPlayer = UserPrefs.loadUser();

		if (lastPlayer != null && lastPlayer.getUserId() == GameState.playerData.getUserId()) {
			GameState.playerData.setName(lastPlayer.getName());
			instance.refreshAccount(GameState.playerData);
		} else
			throw new GameException("帐号密码错误");
	}

	/**
	 * Does not declare GameException. A null player is skipped and nothing is sent. The request
	 * goes out through post rather than send.
	 */
	public final void saveAccount(Account player) {
		if (player != null) {
			SaveAccountRequest req = new SaveAccountRequest(
					player);
			instance.client.post(req);//该请求没有返回响应包
		}
	}

	public final StrengthenHeroResponse strengthenHero(long heroId, int itemId)
			throws GameException {
		StrengthenHeroRequest req = new StrengthenHeroRequest(heroId, itemId);
		StrengthenHeroResponse rsp = new StrengthenHeroResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Sends only the building id and returns the whole harvest response. It differs from
	 * harvestFief, which takes a long fief id and returns only the result table.
	 */
	public final HarvestBuildingResponse harvestBuilding(int buildingId) throws GameException {
		HarvestBuildingRequest req = new HarvestBuildingRequest(buildingId);
		HarvestBuildingResponse rsp = new HarvestBuildingResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Returns only the Profile. Compare fetchProfileCard, which takes the same long id but returns
	 * a ProfileCard.
	 */
	public final Profile fetchProfile(long id) throws GameException {
		FetchProfileRequest req = new FetchProfileRequest(id);
		FetchProfileResponse rsp = new FetchProfileResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * The action code, building id and fief id are passed through. buildInCity is the form of this
	 * call that has no fief id.
	 */
	public final NameTable buildOnFief(int action, int buildingId, long fiefId)
			throws GameException {
		BuildOnFiefRequest req = new BuildOnFiefRequest(action, buildingId, fiefId);
		BuildOnFiefResponse rsp = new BuildOnFiefResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * The chat type, target id and text are sent unchanged. No length or blank check is made here.
	 */
	public final NameTable sendChatMessage(int type, int targetId, String text)
			throws GameException {
		SendChatMessageRequest req = new SendChatMessageRequest(type, targetId, text);
		SendChatMessageResponse rsp = new SendChatMessageResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * The whole Account is handed to LocateCityRequest, and only the result table is returned.
	 */
	public final NameTable locateCity(Account player)
			throws GameException {
		LocateCityRequest req = new LocateCityRequest(player);
		LocateCityResponse rsp = new LocateCityResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * The result is stored in DataCache before it is returned, so refreshPlayer, fetchBag and
	 * fetchHeroes all get it stored through this method. If send throws, nothing is stored.
	 */
	public final PlayerSnapshot fetchSnapshot(int arg0, int mask)
			throws GameException {
		FetchSnapshotRequest req = new FetchSnapshotRequest(arg0, mask);
		FetchSnapshotResponse rsp = new FetchSnapshotResponse();
		instance.client.send(req, rsp);

		DataCache.storeSnapshot(rsp.getResult());
		return rsp.getResult();
	}

	/**
	 * Precondition: UserPrefs.loadUser returns a non-null Account, since getUserId is called on it
	 * without a check.
	 */
	public final Account loadAccount() throws GameException {
		Account account = UserPrefs.loadUser();

		if (account.getUserId() == 0) {
			String username = account.getName();
			if (username == null || username.trim().length() == 0);
		}

		// The stored name is captured before refreshAccount can replace account, so that it can be
		// copied onto whichever account is returned.
		String name = account.getName();

		// A non-zero user id means a known account. GameState.playerData is set to it before the
		// refresh, and the refreshed account is then used. A zero id falls through to a guest
		// login, and the stored account is returned.
		if (account.getUserId() != 0){  //一般登录流程
			GameState.playerData = account;
			account = instance.refreshAccount(account);
		} else {
			// GameState.playerData is not assigned on this guest path. The EmptyResponse carries
			// nothing back, so account stays the one loaded from UserPrefs.
			GuestLoginRequest req = new GuestLoginRequest();
			EmptyResponse rsp = new EmptyResponse();
			instance.client.send(req, rsp);
		}

		// A blank stored name is not copied back. For example, a name of three spaces trims to
		// length 0, so the name the account already has is kept.
		if (!(name == null || name.trim().length() == 0))
			account.setName(name);

		return account;
	}
	
	/**
	 * A null or empty ids list returns a fresh empty ArrayList without any round trip. Otherwise
	 * the ids go out in one FetchPlayerConfigsRequest and the result list is returned.
	 */
	public final List fetchPlayersUnlessEmpty(List ids) throws GameException {
		if (ids == null || ids.size() == 0)
			return new ArrayList();
		else {
			FetchPlayerConfigsRequest req = new FetchPlayerConfigsRequest(
					ids);
			FetchPlayerConfigsResponse rsp = new FetchPlayerConfigsResponse();
			instance.client.send(req, rsp);
			return rsp.getResult();
		}
		
	}

	/**
	 * Two ints are passed through in order, and the whole rank response is returned.
	 */
	public final FetchRankResponse fetchRank(int arg0, int arg1)
			throws GameException {
		FetchRankRequest req = new FetchRankRequest(arg0, arg1);
		FetchRankResponse rsp = new FetchRankResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Fetches logs by army id and does not store them. Compare fetchBattle, which caches the
	 * battle it fetches.
	 */
	public final FetchBattleLogsResponse fetchBattleLogs(long armyId) throws GameException {
		FetchBattleLogsRequest req = new FetchBattleLogsRequest(armyId);
		FetchBattleLogsResponse rsp = new FetchBattleLogsResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Sends a request with no arguments and returns the whole response.
	 */
	public final FetchAllResponse fetchAll() throws GameException {
		FetchAllRequest req = new FetchAllRequest();
		FetchAllResponse rsp = new FetchAllResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Returns only the DrawResult read from the response. The battle id and index are passed
	 * through.
	 */
	public final DrawResult drawCard(long battleId, int index)
			throws GameException {
		DrawCardRequest req = new DrawCardRequest(battleId, index);
		DrawCardResponse rsp = new DrawCardResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Precondition: ids is non-null, since its size is read. The ids are requested in groups of at
	 * most 10 and every group's armies are collected into ret in order. The full list is cached in
	 * DataCache and passed to the map panel's refresh when a panel exists. An empty ids list sends
	 * nothing, but the empty result is still cached and refreshed.
	 */
	public final List fetchInBatches(List ids) throws GameException {
		List ret = new ArrayList();

		int start = 0;
		int step = 10;
		List groupIds = null;

		while (start < ids.size()) {
			// The end index is capped at ids.size(). With 23 ids, the groups are [0,10), [10,20)
			// and [20,23), which makes three requests.
			groupIds = ids.subList(start,
					start + step > ids.size() ? ids.size() : start + step);

			FetchArmiesRequest req = new FetchArmiesRequest(groupIds);
			FetchArmiesResponse rsp = new FetchArmiesResponse();
			instance.client.send(req, rsp);

			// Each group's result must be non-null, since addAll reads it.
			ret.addAll(rsp.getResult());

			start += step;
		}

		// Caching happens once, after every group has returned. If a group's send throws, nothing
		// is cached and the armies already collected are dropped with ret.
		DataCache.cacheArmies(ret);
		if (GameConfig.getActivityProxy().getMapPanel() != null)
			GameConfig.getActivityProxy().getMapPanel().refresh(ret);

		return ret;
	}

	public final void removeItem(int arg0) throws GameException {
		RemoveItemRequest req = new RemoveItemRequest(arg0);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}
	
	/**
	 * Returns the int count read from the response instead of the response object.
	 */
	public final int countItems(long arg0) throws GameException {
		CountItemsRequest req = new CountItemsRequest(arg0);
		CountItemsResponse rsp = new CountItemsResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Fetches the snapshot, which fetchSnapshot has already stored, and then applies it to
	 * GameState.
	 */
	public final PlayerSnapshot refreshPlayer() throws GameException {
		PlayerSnapshot data = fetchSnapshot(1,
				128);
		GameState.applySnapshot(data);
		return data;
	}

	/**
	 * Fills each BattleInfo in three passes: the army ids are collected and their armies fetched,
	 * the source and target ids are collected and their configs loaded, and each log then gets its
	 * army, source and target set. The list read from the response is the one returned.
	 */
	public final List fetchBattles(List ids) throws GameException {
		FetchBattlesRequest req = new FetchBattlesRequest(ids);
		FetchBattlesResponse rsp = new FetchBattlesResponse();
		instance.client.send(req, rsp);
		
		List<BattleInfo> logs = rsp.getResult();
		// contains keeps each army id once, so two logs for the same army lead to a single fetch
		// of that army.
		List armyIds = new ArrayList();
		for (BattleInfo log: logs)
			if (!armyIds.contains(log.getArmyId()))
				armyIds.add(log.getArmyId());
		
		// connect() returns the same singleton, so this is the same as calling fetchInBatches
		// directly unless the client reports itself disconnected, in which case the session is
		// reopened first. fetchInBatches also caches these armies and refreshes the map panel.
		List<Army> armies = connect().fetchInBatches(armyIds);
		
		// Each log gets the first army with an equal id. A log with no matching army is left with
		// no army set.
		for (BattleInfo log: logs) 
			for (Army army: armies) 
				if (log.getArmyId() == army.getArmyId()) {
					log.setArmy(army);
					break;
				}
		
		// Target and source ids go into one deduplicated list, so a player who appears on both
		// sides is loaded only once.
		List challengerIds = new ArrayList();
		for (BattleInfo log: logs) {
			if (!challengerIds.contains(log.getTargetId()))
				challengerIds.add(log.getTargetId());
			if (!challengerIds.contains(log.getSourceId()))   
				challengerIds.add(log.getSourceId());
		}
		
		// 将ID转为配置对象
		List challenger = DataCache.configStore.load(challengerIds);
		// Source and target are both looked up by id in the same loaded config list.
		for (BattleInfo log: logs) {
			log.setSource(DataCache.findById(log.getSourceId(), challenger));
			log.setTarget(DataCache.findById(log.getTargetId(), challenger));
		}
		
		return rsp.getResult();
	}

	/**
	 * The only outcome is whether send throws; nothing local is updated.
	 */
	public final void cancelItem(int arg0) throws GameException {
		CancelItemRequest req = new CancelItemRequest(arg0);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}
	
	/**
	 * mode is passed through as given with the guild id, and nothing comes back beyond success or
	 * an exception.
	 */
	public final void answerGuildInvite(int guildId, int mode) throws GameException {
		AnswerGuildInviteRequest req = new AnswerGuildInviteRequest(guildId, mode);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * Clears the skill in a slot. Unlike learnSkill, no response data is returned.
	 */
	public final void forgetSkill(long heroId, int slotId) throws GameException {
		ForgetSkillRequest req = new ForgetSkillRequest(heroId, slotId);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * The target star is sent with the hero id. The hero cache is not updated here, so the caller
	 * reads the new state from the response.
	 */
	public final EvolveHeroResponse evolveHero(long heroId, int star)
			throws GameException {
		EvolveHeroRequest req = new EvolveHeroRequest(heroId, star);
		EvolveHeroResponse rsp = new EvolveHeroResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Unlike refreshPlayer, the snapshot is stored by fetchSnapshot but not applied to GameState.
	 */
	public final PlayerSnapshot fetchBag() throws GameException {
		return fetchSnapshot(1,
				4096);
	}
	
	/**
	 * Returns only the ProfileCard read from the response.
	 */
	public final ProfileCard fetchProfileCard(long id) throws GameException{
		FetchProfileCardRequest req = new FetchProfileCardRequest(id);
		FetchProfileCardResponse rsp = new FetchProfileCardResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Returns the id list only. fetchFiefsOf returns the full fief data for a user.
	 */
	public final List fetchPlayerFiefIds(int arg0) throws GameException {
		FetchPlayerFiefIdsRequest req = new FetchPlayerFiefIdsRequest(arg0);
		FetchPlayerFiefIdsResponse rsp = new FetchPlayerFiefIdsResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * A null or empty item list is returned straight away. Otherwise the item ids are deduplicated
	 * before configs are loaded. For example, items with ids 7, 7 and 9 load configs for [7, 9],
	 * and each of the three items then gets its config through findById.
	 */
	public final List enrichItems(List ids) throws GameException {
		EnrichItemsRequest req = new EnrichItemsRequest(ids);
		EnrichItemsResponse rsp = new EnrichItemsResponse();
		instance.client.send(req, rsp);
		
		List<ItemInfo> items = rsp.getResult();
		if (items == null || items.isEmpty())
			return rsp.getResult();
		
		List itemIds = new ArrayList();
		for (ItemInfo item: items) {
			// Holy fief ids are left out of the config load. Every item, holy fiefs included, still goes
			// through findById below.
			if (User.isHolyFiefId(item.getId()))
				continue;
			
			if (!itemIds.contains(item.getId()))
				itemIds.add(item.getId());
		}
		
		// If every item was a holy fief, no load is made and the items keep their current config.
		if (itemIds.isEmpty())
			return rsp.getResult();
		
		List configs = DataCache.configStore.load(itemIds);
		for (ItemInfo item: items) 
			item.setConfig(DataCache.findById(item.getId(), configs));  //根据ID转换出配置数据
		
		return rsp.getResult();
	}
		
	/**
	 * Takes the guild and user ids in the same order as inviteToGuild, which it undoes.
	 */
	public final void cancelGuildInvite(int guildId, int userId)
			throws GameException {
		CancelGuildInviteRequest req = new CancelGuildInviteRequest(guildId, userId);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * Same shape as fetchGuild, but it sends a FetchOwnGuildRequest. Both return only the Family.
	 */
	public final Family fetchOwnGuild(int guildId) throws GameException {
		FetchOwnGuildRequest req = new FetchOwnGuildRequest(
				guildId);
		FetchOwnGuildResponse rsp = new FetchOwnGuildResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * The snapshot is stored into DataCache here in addition to the store inside fetchSnapshot. It
	 * is not applied to GameState.
	 */
	public final PlayerSnapshot fetchHeroes() throws GameException {
		PlayerSnapshot data = fetchSnapshot(1,
				16384);

		DataCache.storeSnapshot(data);
		return data;
	}


	/**
	 * Always sends, even for an empty ids list, and returns only the result list.
	 */
	public final List fetchVisible(List ids) throws GameException {
		FetchVisibleRequest req = new FetchVisibleRequest(ids);
		FetchVisibleResponse rsp = new FetchVisibleResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}
	
	/**
	 * heroId and cost are sent as given. Stamina is not changed locally, so the new value has to
	 * be fetched again.
	 */
	public final void refillStamina(int heroId, int cost)
			throws GameException {
		RefillStaminaRequest req = new RefillStaminaRequest(heroId, cost);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * Paired with removeFavorite: both take a long fief id and return nothing.
	 */
	public final void addFavorite(long fiefId) throws GameException {
		AddFavoriteFiefRequest req = new AddFavoriteFiefRequest(fiefId);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * The battle and its detail from the response are stored in DataCache before the response is
	 * returned.
	 */
	public final FetchBattleResponse fetchBattle(long armyId) throws GameException {
		FetchBattleRequest req = new FetchBattleRequest(armyId);
		FetchBattleResponse rsp = new FetchBattleResponse();
		instance.client.send(req, rsp);
		
		DataCache.storeBattle(rsp.getBattle(), rsp.getDetail());
		return rsp;
	}

	/**
	 * Returns only the Family. No guild data is cached here.
	 */
	public final Family fetchGuild(int guildId) throws GameException {
		FetchGuildRequest req = new FetchGuildRequest(guildId);
		FetchGuildResponse rsp = new FetchGuildResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * A no-argument request whose result table is returned.
	 */
	public final NameTable fetchHome() throws GameException {
		FetchHomeRequest req = new FetchHomeRequest();
		FetchHomeResponse rsp = new FetchHomeResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}	
	
	/**
	 * Only success or a GameException comes back. Any pending invite can be withdrawn with
	 * cancelGuildInvite.
	 */
	public final void inviteToGuild(int guildId, int userId)
			throws GameException {
		InviteToGuildRequest req = new InviteToGuildRequest(guildId, userId);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * curIndex and pageSize are passed through, and the whole response is returned so the caller
	 * can read the page.
	 */
	public final FetchGuildListResponse fetchGuildList(int curIndex, int pageSize)
			throws GameException {
		FetchGuildListRequest req = new FetchGuildListRequest(curIndex, pageSize);
		FetchGuildListResponse rsp = new FetchGuildListResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Returns the whole mail response with nothing cached.
	 */
	public final FetchMailResponse fetchMail() throws GameException {
		FetchMailRequest req = new FetchMailRequest();
		FetchMailResponse rsp = new FetchMailResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Only the guild id is sent, and no local guild state is cleared here.
	 */
	public final void quitGuild(int guildId) throws GameException {
		QuitGuildRequest req = new QuitGuildRequest(guildId);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * Sends the long id and expects an EmptyResponse, so a failure appears only as an exception.
	 */
	public final void discard(long arg0) throws GameException {
		DiscardRequest req = new DiscardRequest(arg0);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * Returns the int read from the response, like countItems.
	 */
	public final int fetchMaxLevel(int arg0) throws GameException {
		FetchMaxLevelRequest req = new FetchMaxLevelRequest(arg0);
		FetchMaxLevelResponse rsp = new FetchMaxLevelResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * A no-argument request that returns the whole setup response.
	 */
	public final FetchSetupResponse fetchSetup() throws GameException {
		FetchSetupRequest req = new FetchSetupRequest();
		FetchSetupResponse rsp = new FetchSetupResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Like buildOnFief without a fief id. The action code and building id are passed through.
	 */
	public final NameTable buildInCity(int action, int buildingId)
			throws GameException {
		BuildInCityRequest req = new BuildInCityRequest(action, buildingId);
		BuildInCityResponse rsp = new BuildInCityResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	public final void removeFavorite(long fiefId) throws GameException {
		RemoveFavoriteFiefRequest req = new RemoveFavoriteFiefRequest(fiefId);
		EmptyResponse rsp = new EmptyResponse();
		instance.client.send(req, rsp);
	}

	/**
	 * Returns the whole city response for the long id.
	 */
	public final FetchCityResponse fetchCity(long arg0) throws GameException {
		FetchCityRequest req = new FetchCityRequest(arg0);
		FetchCityResponse rsp = new FetchCityResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Each Entry is converted with MachinePlayResult.fromInfo into a new list, and the order is
	 * kept. A null or empty result gives an empty list rather than null.
	 */
	public final List fetchGambleWins() throws GameException {
		FetchGambleWinsRequest req = new FetchGambleWinsRequest();
		FetchGambleWinsResponse rsp = new FetchGambleWinsResponse();
		instance.client.send(req, rsp);
		List<Entry> result = rsp.getResult();
		List list = new ArrayList();
		if(!(result == null || result.size() == 0)){
			for(Entry pair: result)
				list.add(MachinePlayResult.fromInfo(pair));
		}
		return list;
	}

	/**
	 * Returns the fief list for the user as read from the response.
	 */
	public final List fetchFiefsOf(int userId) throws GameException {
		FetchPlayerFiefsRequest req = new FetchPlayerFiefsRequest(userId);
		FetchPlayerFiefsResponse rsp = new FetchPlayerFiefsResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}
	
	/**
	 * After send returns, the hero with this id in GameState.heroCache has update called on it. If
	 * no such hero is cached, nothing happens. Only the result table is returned.
	 */
	public final NameTable fetchHero(int heroId) throws GameException {
		FetchHeroRequest req = new FetchHeroRequest(heroId);
		FetchHeroResponse rsp = new FetchHeroResponse();
		instance.client.send(req, rsp);

		Hero hero = GameState.heroCache.findById(heroId);
		if(hero != null)
			hero.update();
		
		return rsp.getResult();
	}

	/**
	 * Returns only the result table. It differs from harvestBuilding, which returns the whole
	 * response.
	 */
	public final NameTable harvestFief(long fiefId) throws GameException {
		HarvestFiefRequest req = new HarvestFiefRequest(fiefId);
		HarvestFiefResponse rsp = new HarvestFiefResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Returns only the list from a no-argument request.
	 */
	public final List fetchNotes() throws GameException {
		FetchNotesRequest req = new FetchNotesRequest();
		FetchNotesResponse rsp = new FetchNotesResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Returns the whole skill response for the long id.
	 */
	public final FetchSkillResponse fetchSkill(long arg0) throws GameException {
		FetchSkillRequest req = new FetchSkillRequest(arg0);
		FetchSkillResponse rsp = new FetchSkillResponse();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * Returns the message list read from the response, with nothing cached.
	 */
	public final List fetchMessages() throws GameException {
		FetchMessagesRequest req = new FetchMessagesRequest();
		FetchMessagesResponse rsp = new FetchMessagesResponse();
		instance.client.send(req, rsp);
		return rsp.getResult();
	}

	/**
	 * Precondition: GameState.playerData is non-null. Its location is reset only after send
	 * returns, so a failed request leaves it unchanged.
	 */
	public final NameTable fetchWorld() throws GameException {
		FetchWorldRequest req = new FetchWorldRequest();
		FetchWorldResponse rsp = new FetchWorldResponse();
		instance.client.send(req, rsp);
		
		GameState.playerData.resetLocation();
		
		return rsp.getResult();
	}

	/**
	 * RecruitResult is used directly as the response object and is returned whole.
	 */
	public final RecruitResult recruitGeneral(int generalId, int count) throws GameException {
		RecruitGeneralRequest req = new RecruitGeneralRequest(generalId, count);
		RecruitResult rsp = new RecruitResult();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * GambleResp is the response object and is returned as is. The type is passed through.
	 */
	public final GambleResp gamble(int type) throws GameException {
		GambleRequest req = new GambleRequest(type);
		GambleResp rsp = new GambleResp();
		instance.client.send(req, rsp);
		return rsp;
	}

	/**
	 * The armies read from the response are cached, handed to the map panel and returned, which is
	 * the same follow-up fetchInBatches performs on its merged list.
	 */
	public final List fetchFatSheep() throws GameException {
		FetchFatSheepRequest req = new FetchFatSheepRequest();
		FetchFatSheepResponse rsp = new FetchFatSheepResponse();
		instance.client.send(req, rsp);
		
		// The fat sheep are cached as armies, and the army panel is refreshed only when one
		// exists.
		DataCache.cacheArmies(rsp.getResult());
		if(GameConfig.getActivityProxy().getMapPanel() != null)
			GameConfig.getActivityProxy().getMapPanel().refresh(rsp.getResult());
		
		return rsp.getResult();
	}
	
}
